/*
 * Stand-in for the Yandex Mobile Ads SDK's NativeAdEventListener, written from this project's
 * callers (AdShow).
 */
package com.yandex.mobile.ads.nativeads;

public interface NativeAdEventListener {
    void onAdOpened();

    void onAdClosed();

    void onAdLeftApplication();
}
