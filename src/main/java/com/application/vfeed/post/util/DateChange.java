/*
 * Formats a Unix timestamp given in seconds as the day and full month name, then the word in the
 * literal, then 24-hour time.
 */
package com.application.vfeed.post.util;

import android.text.format.DateFormat;

import java.util.Date;

public class DateChange {

    public String get(long unix_seconds) {
        // *1000 is to convert seconds to milliseconds
        String day = DateFormat.format("dd MMMM", new Date(unix_seconds * 1000)).toString();
        String time = DateFormat.format("HH:mm", new Date(unix_seconds * 1000)).toString();
        return  day + " в " + time;

    }

}
