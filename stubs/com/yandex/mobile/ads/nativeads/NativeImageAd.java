/*
 * Stand-in for the Yandex Mobile Ads SDK's NativeImageAd, written from this project's callers
 * (AdService).
 */
package com.yandex.mobile.ads.nativeads;

public interface NativeImageAd extends NativeGenericAd {
}
