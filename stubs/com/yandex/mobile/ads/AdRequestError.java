/*
 * Stand-in for the Yandex Mobile Ads SDK's AdRequestError, written from this project's callers
 * (AdService, the mediation adapter classes under com/yandex/mobile/ads).
 */
package com.yandex.mobile.ads;

public class AdRequestError {

    public static final class Code {
        public static final int INTERNAL_ERROR = 1;
        public static final int INVALID_REQUEST = 2;
        public static final int NO_FILL = 4;
    }

    private final int code;
    private final String description;

    public AdRequestError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "AdRequestError{code=" + code + ", description='" + description + "'}";
    }
}
