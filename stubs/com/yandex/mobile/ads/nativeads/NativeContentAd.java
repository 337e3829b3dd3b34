/*
 * Stand-in for the Yandex Mobile Ads SDK's NativeContentAd, written from this project's callers
 * (AdService).
 */
package com.yandex.mobile.ads.nativeads;

public interface NativeContentAd extends NativeGenericAd {
}
