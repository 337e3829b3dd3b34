/*
 * Stand-in for the Yandex Mobile Ads SDK's NativeGenericAd, written from this project's callers
 * (AdService, AdShow, AdRepository, NewsFeedAdapter).
 */
package com.yandex.mobile.ads.nativeads;

public interface NativeGenericAd {

    NativeAdAssets getAdAssets();

    void setAdEventListener(NativeAdEventListener listener);
}
