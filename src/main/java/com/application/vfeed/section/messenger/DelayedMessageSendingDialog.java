/*
 * Shows a dialog for choosing when a message should be sent, starting from the current date and
 * time, and passes the chosen Calendar to the listener when OK is tapped. All state lives in
 * static fields that each call to setDialogSetting resets from the clock; the time and date
 * pickers write their choice back into those fields and then into the shared Calendar, so the two
 * pickers combine into one moment. Labels show the chosen day with a Russian month name and the
 * time as hour:minute.
 */
package com.application.vfeed.section.messenger;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.application.vfeed.R;
import com.application.vfeed.utils.DisplayMetrics;

import java.util.Calendar;

class DelayedMessageSendingDialog {
    
    /**
     * Components of the pending choice; each picker updates its own fields and rebuilds calendar
     * from all five.
     */
    private static int hour,minute,year,month,day;
    /**
     * The Calendar handed to the listener; set with five arguments changes only year to minute, so
     * seconds and milliseconds stay as read by getInstance.
     */
    private static Calendar calendar;
    private static boolean noFirst;
    
    static void setDialogSetting(Context context, DelayedDialogResultListener listener) {
        calendar = Calendar.getInstance();
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        noFirst = false;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_delayed_sending, null);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        TextView date = view.findViewById(R.id.date);
        TextView time = view.findViewById(R.id.time);
        View layoutDate = view.findViewById(R.id.layout_date);
        View layoutTime = view.findViewById(R.id.layout_time);
        ImageView imageViewDate = view.findViewById(R.id.arrow_date);
        ImageView imageViewTime = view.findViewById(R.id.arrow_time);
        TextView cancel = view.findViewById(R.id.cancel);
        TextView ok = view.findViewById(R.id.ok);
        if(DisplayMetrics.isNightMode()){
            view.findViewById(R.id.main).setBackgroundColor(context.getResources().getColor(R.color.night_mode_toolbar_background));
            date.setTextColor(context.getResources().getColor(R.color.night_mode_blue_text));
            time.setTextColor(context.getResources().getColor(R.color.night_mode_blue_text));
            imageViewDate.setColorFilter(context.getResources().getColor(R.color.night_mode_blue_text));
            imageViewTime.setColorFilter(context.getResources().getColor(R.color.night_mode_blue_text));
        }
        ok.setOnClickListener(v->{
            // Hands over the shared static Calendar object itself; the next call to
            // setDialogSetting assigns a new instance rather than changing this one.
            listener.onSuccess(calendar);
            dialog.cancel();
        });
        cancel.setOnClickListener(v->{
            dialog.cancel();
        });
        if(!noFirst) {
            date.setText("Сегодня  ");
            noFirst = true;
        }else{
            date.setText(day + getMonth(month) + "  ");
        }
        
        // Pads one-digit minutes, e.g. hour 9 and minute 5 give 9:05; hours are not padded.
        String m = String.valueOf(minute);
        if(minute<10){
            m = "0"+String.valueOf(minute);
        }
        time.setText(hour+":"+m+"  ");
        layoutTime.setOnClickListener(v->{
            // Opens in 24-hour mode at the current choice.
            TimePickerDialog datePickerDialog = new TimePickerDialog(context, R.style.DialogTheme,
                    (view1, hourOfDay, minute1) -> {
                        String m1 = String.valueOf(minute1);
                        if(minute1<10){
                            m1 = "0"+String.valueOf(minute1);
                        }
                        time.setText(hourOfDay+":"+m1+"  ");
                        hour = hourOfDay;
                        minute = minute1;
                        calendar.set(year, month, day, hour, minute);
                    }, hour, minute, true);
            datePickerDialog.show();
        });
        layoutDate.setOnClickListener(v->{
            DatePickerDialog.OnDateSetListener onStartDateListener = new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year1, int monthOfYear, int dayOfMonth) {
                    // Only the day and month are shown; the year is kept in the field.
                    date.setText(dayOfMonth+getMonth(monthOfYear)+"  ");
                    year = year1;
                    month = monthOfYear;
                    day = dayOfMonth;
                    calendar.set(year, month, day, hour, minute);
                }
            };
            
            // A fresh calendar instance is read here, so the picker always opens at
            // today rather than the last chosen date.
            Calendar today = Calendar.getInstance();
            int year = today.get(Calendar.YEAR);
            int monthOfYear = today.get(Calendar.MONTH);
            int dayOfMonth = today.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog datePickerDialog = new DatePickerDialog(context, onStartDateListener, year, monthOfYear, dayOfMonth);
            DatePicker datePicker = datePickerDialog.getDatePicker();
            // 48 hours is 172,800,000 ms, well inside int range, so the product does not overflow;
            // with the minimum at now, picking is limited to the window from now to 48 hours
            // ahead.
            datePicker.setMaxDate(System.currentTimeMillis() + (1000 * 60 * 60 * 48));
            datePicker.setMinDate(System.currentTimeMillis());
            datePickerDialog.show();
        });
        builder.setCancelable(true);
        // Re-applies the fields read above, so OK without touching a picker sends the moment the
        // labels show.
        calendar.set(year, month, day, hour, minute);
        dialog.show();
    }
    
    /**
     * Maps a zero-based Calendar month to the genitive Russian month name with a leading space, so
     * day 9 and month 4 read as "9 мая"; any value other than 0 to 10 gives the December name.
     */
    private static String getMonth(int month){
        switch (month){
            case 0:return " января";
            case 1:return " февраля";
            case 2:return " марта";
            case 3:return " апреля";
            case 4:return " мая";
            case 5:return " июня";
            case 6:return " июля";
            case 7:return " августа";
            case 8:return " сентября";
            case 9:return " октября";
            case 10:return " ноября";
            default:return " декабря";
        }
    }
    
    /**
     * Receives the Calendar chosen in the dialog.
     */
    public interface DelayedDialogResultListener{
        void onSuccess(Calendar calendar);
    }
}
