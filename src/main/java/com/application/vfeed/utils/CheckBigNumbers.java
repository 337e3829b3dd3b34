/*
 * Shortens counts for display, using a one-letter suffix for thousands, millions and billions.
 */
package com.application.vfeed.utils;

public class CheckBigNumbers {

    /**
     * Integer-divides so that one digit after the leading part remains, then puts a comma before
     * that digit; the digit is truncated, not rounded. Examples: "1234" becomes 12, then "1,2K";
     * "1999" gives "1,9K"; "2500000" gives "2,5M". Values up to 999, negatives, null and "" come
     * back unchanged. Text that does not parse as an int, including numbers above
     * Integer.MAX_VALUE, yields null.
     */
    public static String change(String number) {
        String result = number;
        try {
            if (number != null && number.length() > 0) {
                int num = Integer.valueOf(number);
                int s;
                if (num > 999999999) {
                    // Every branch leaves s at 10 or more, so the substring split always has at
                    // least two digits to work with.
                    s = (num / 100000000);

                    String string = String.valueOf(s);
                    result = string.substring(0, string.length() - 1) + "," + string.substring(string.length() - 1) + "B";
                } else if (num > 999999) {
                    s = (num / 100000);

                    String string = String.valueOf(s);
                    result = string.substring(0, string.length() - 1) + "," + string.substring(string.length() - 1) + "M";
                } else if (num > 999) {
                    s = (num / 100);

                    String string = String.valueOf(s);
                    result = string.substring(0, string.length() - 1) + "," + string.substring(string.length() - 1) + "K";
                }
            }
        } catch (NumberFormatException ignored) {
            result = null;
        }

        return result;
    }

    public static String change(int number) {
        return change(String.valueOf(number));
    }

    /**
     * Uses the same thresholds, but drops the last kept digit and puts a space before the suffix:
     * 1234 becomes 12, then "1 K"; 1500000 gives "1 M"; 999 stays "999".
     */
    public static String changeForUnreadMessageCounter(int num) {
        String result = String.valueOf(num);

        try {
            if (result.length() > 0) {
                num = Integer.valueOf(result);
                int s;
                if (num > 999999999) {
                    s = (num / 100000000);
                    String string = String.valueOf(s);
                    result = string.substring(0, string.length() - 1) + " B";
                } else if (num > 999999) {
                    s = (num / 100000);
                    String string = String.valueOf(s);
                    result = string.substring(0, string.length() - 1) + " M";
                } else if (num > 999) {
                    s = (num / 100);
                    String string = String.valueOf(s);
                    result = string.substring(0, string.length() - 1) + " K";
                }
            }
        } catch (NumberFormatException ignored) {
            result = null;
        }


        return result;
    }
}
