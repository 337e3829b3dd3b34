/*
 * Stand-in for the Yandex Mobile Ads SDK's AdRequest, written from this project's callers
 * (AdService).
 */
package com.yandex.mobile.ads;

public final class AdRequest {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
