package com.application.vfeed.utils;

/**
 * Picks the Russian word form for a count: one (1, 21, 101…), few (2–4, 22–24…), many (0, 5–20,
 * 25–30…). A count of 0 gives the zero text alone (the fourth form) without the number, and a text
 * that is not a number gives "".
 */
public class EndOfWords {

    private final String one;
    private final String few;
    private final String many;
    private final String zero;

    public EndOfWords(String one, String few, String many, String zero) {
        this.one = one;
        this.few = few;
        this.many = many;
        this.zero = zero;
    }

    /**
     * The count, a space and the word form, for example "3 друга".
     */
    public String setEndOfWords(String count) {
        String form = setEndOfWordsWithoutCount(count);
        return parse(count) > 0 ? count.trim() + " " + form : form;
    }

    public String setEndOfWords(int count) {
        return setEndOfWords(String.valueOf(count));
    }

    /**
     * The word form alone, for example "друга" for 3.
     */
    public String setEndOfWordsWithoutCount(String count) {
        long n = parse(count);
        if (n < 0) {
            return "";
        }
        if (n == 0) {
            return zero;
        }
        long lastTwo = n % 100;
        long last = n % 10;
        if (lastTwo >= 11 && lastTwo <= 14) {
            return many;
        }
        if (last == 1) {
            return one;
        }
        if (last >= 2 && last <= 4) {
            return few;
        }
        return many;
    }

    public String setEndOfWordsWithoutCount(int count) {
        return setEndOfWordsWithoutCount(String.valueOf(count));
    }

    private static long parse(String count) {
        try {
            return Long.parseLong(count.trim());
        } catch (NullPointerException | NumberFormatException e) {
            return -1;
        }
    }
}
