/*
 * Turns Unix timestamps in seconds into Russian display strings for messages, dialogs,
 * conversations and the feed. setTimeCorrection asks the VK server for its time and stores server
 * seconds minus device seconds in DisplayMetrics. The long and int constructors subtract that
 * stored offset, so each timestamp is compared in device time against local midnight, which every
 * formatter works out with Calendar. The String constructor feeds only userInfoDateParse and
 * leaves date null.
 */
package com.application.vfeed.utils;

import android.os.Handler;

import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;

import timber.log.Timber;

public class TimeFormatter {

    /**
     * Corrected timestamp in seconds. Only the numeric constructors set it, so the time methods
     * depend on one of those constructors being used.
     */
    private Long date;

    public interface TimeCorrectionResult {
        void onResult(long correction);

        void onError(String error);
    }

    /**
     * Runs asynchronously and returns nothing; the offset reaches DisplayMetrics later. Example:
     * server time 1000 and device time 990 store 10.
     */
    public void setTimeCorrection() {
        VKRequest timeRequest = new VKRequest("utils.getServerTime", VKParameters.from());

        timeRequest.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {

                try {
                    // A missing or null response, or a JSON failure, stores 0, so timestamps are
                    // then used without correction.
                    if (!response.json.isNull("response"))
                        DisplayMetrics.setTimeCorrect((response.json.getLong("response")) - (new Date().getTime() / 1000));
                    else {
                        DisplayMetrics.setTimeCorrect(0L);
                    }

                } catch (JSONException e) {
                    Timber.e(e);
                    DisplayMetrics.setTimeCorrect(0L);
                }
            }

            @Override
            public void onError(VKError error) {
                // Errors whose text contains "code: 6" are retried after one second on a Handler
                // bound to the calling thread's looper, with no cap on retries. Any other error
                // resets the correction to 0.
                if (error.toString().contains("code: 6")) {
                    new Handler().postDelayed(() -> setTimeCorrection(), 1000);
                } else {
                    DisplayMetrics.setTimeCorrect(0L);
                }

                super.onError(error);
            }
        });
    }

    private String dateStr;

    public TimeFormatter(Long dateStr) {

        // Example: with a stored correction of 10, a server timestamp of 1010 becomes 1000 in
        // device time.
        this.date = dateStr - DisplayMetrics.getTimeCorrect();

    }

    public TimeFormatter(int dateStr) {

        this.date = dateStr - DisplayMetrics.getTimeCorrect();

    }

    public TimeFormatter(String date) {
        this.dateStr = date;

    }

    public String userInfoDateParse() {
        SimpleDateFormat output = new SimpleDateFormat("dd MMMM yyyy");
        SimpleDateFormat input = new SimpleDateFormat("dd.MM.yyyy");
        try {
            // Strings shorter than 7 characters, such as "05.03", are taken as day.month with no
            // year, while "15.03.1990" keeps its year. Month names follow the default locale, and
            // a parse failure returns an empty string.
            if (dateStr.length() < 7) {
                input = new SimpleDateFormat("dd.MM");
                output = new SimpleDateFormat("dd MMMM");
            }
            Date date = input.parse(dateStr);
            return output.format(date);
        } catch (ParseException e) {
            Timber.e(e);
        }
        return "";
    }

    /**
     * Returns null for any time from today's local midnight onward, so callers get a date label
     * only for earlier days.
     */
    public String getTimeStringBubble() {


        // Truncates the current time to local midnight, which becomes the "today" boundary in
        // seconds.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        Long today = calendar.getTimeInMillis() / 1000;

        if (date < today) {

            SimpleDateFormat df = new SimpleDateFormat("dd MMMM");
            return df.format(new Date(date * 1000));
        } else {
            return null;
        }

    }

    public String getDayStringMessenger() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        Long today = calendar.getTimeInMillis() / 1000;

        if (date < today) {

            SimpleDateFormat df = new SimpleDateFormat("dd MMMM");
            return df.format(new Date(date * 1000));
        } else {
            return "сегодня";
        }
    }


    public String getTimeStringMessage() {

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        Long today = calendar.getTimeInMillis() / 1000;


        // Earlier days get a full date; today and later get only the hour and minute.
        if (date < today) {

            SimpleDateFormat df = new SimpleDateFormat("dd MMMM yyyy");
            return df.format(new Date(date * 1000));
        } else {
            SimpleDateFormat df = new SimpleDateFormat("HH:mm");

            return df.format(new Date(date * 1000));
        }


    }


    /**
     * Always gives HH:mm whatever the day; the calendar is set but not read.
     */
    public String getTimeStringDialogsList() {

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");

        return df.format(new Date(date * 1000));
    }

    public String getTimeStringConversation() {

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        Long today = calendar.getTimeInMillis() / 1000;

        calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // Steps back a fixed 86400 seconds rather than one calendar day.
        Long yesterday = calendar.getTimeInMillis() / 1000 - 86400;

        calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        Long lastWeek = calendar.getTimeInMillis() / 1000 - 604800;

        calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        Long lastYear = calendar.getTimeInMillis() / 1000 - 31536000;

        // The comparisons are strict, so a message exactly at midnight today counts as "вчера".
        // The tiers are: after midnight, the time; within one day before midnight, "вчера"; within
        // 7 days, the weekday; within 365 days, "dd MMM"; otherwise the date with the year.
        if (date > today) {

            SimpleDateFormat df = new SimpleDateFormat("HH:mm");
            return df.format(new Date(date * 1000));
        } else if (date > yesterday) {

            return "вчера";
        } else if (date > lastWeek) {
            Calendar cal = Calendar.getInstance();

            cal.setTimeInMillis(date * 1000);

            // Calendar numbers Sunday as 1 and Saturday as 7. The default case breaks out and
            // falls through to the full-date format below.
            switch (cal.get(Calendar.DAY_OF_WEEK)) {
                case 2:
                    return "пн";
                case 3:
                    return "вт";
                case 4:
                    return "ср";
                case 5:
                    return "чт";
                case 6:
                    return "пт";
                case 7:
                    return "сб";
                case 1:
                    return "вс";
                default:
                    break;


            }

        } else if (date > lastYear) {
            // 31536000 is 365 days, so leap years are not taken into account.
            SimpleDateFormat df = new SimpleDateFormat("dd MMM");
            return df.format(new Date(date * 1000));
        }

        SimpleDateFormat df = new SimpleDateFormat("dd MMM yyyy");
        return df.format(new Date(date * 1000));


    }

    public String getYear() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // Cyrillic letters are not pattern letters in SimpleDateFormat, so "год" is printed
        // literally after the year.
        SimpleDateFormat df = new SimpleDateFormat("yyyy год");


        return df.format(new Date(date * 1000));
    }

    public String getDay() {
        SimpleDateFormat df = new SimpleDateFormat("dd MMMM yyyy");

        return df.format(new Date(date * 1000));
    }

    public String getTimeStringFeed() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Long today = calendar.getTimeInMillis() / 1000;

        calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        Long yesterday = (calendar.getTimeInMillis() / 1000) - 86400;
        Long tomorrow = (calendar.getTimeInMillis() / 1000) + 86400;
        // The upper bound of tomorrow's midnight keeps future timestamps out of the "сегодня"
        // label. A timestamp exactly at midnight today fails the strict test and falls to "вчера".
        if (date > today && date < tomorrow) {
            SimpleDateFormat df = new SimpleDateFormat("HH:mm");

            return "сегодня в " + df.format(new Date(date * 1000));
        } else if (date > yesterday && date < tomorrow) {
            SimpleDateFormat df = new SimpleDateFormat("HH:mm");

            return "вчера в " + df.format(new Date(date * 1000));
        } else {


            // Older posts show day, month and time but no year.
            SimpleDateFormat df1 = new SimpleDateFormat("dd MMMM");
            SimpleDateFormat df2 = new SimpleDateFormat("HH:mm");

            return df1.format(new Date(date * 1000)) + " в " + df2.format(new Date(date * 1000));
        }


    }
}
