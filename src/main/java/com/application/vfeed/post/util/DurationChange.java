/*
 * Turns a duration in seconds into a clock-style string, such as 3725 giving "1:02:05" and 65
 * giving "01:05".
 */
package com.application.vfeed.post.util;

public class DurationChange {
    public String get(int duration) {
        int hours, min, sec;
        hours = duration / 3600;
        duration = duration - hours * 3600;
        min = duration / 60;
        duration = duration - min * 60;
        sec = duration;

        // Hours are left out when zero. Minutes and seconds are padded to two digits.
        String h = hours > 0 ? hours + ":" : "";
        String m = min >= 0 ? min < 10 ? "0" + min + ":" : min + ":" : "";
        String s = String.valueOf(sec);
        if(sec<10){
            s="0"+s;
        }
        return h+m+s;
    }
}
