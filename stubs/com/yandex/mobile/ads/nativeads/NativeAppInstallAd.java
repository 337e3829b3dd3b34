/*
 * Stand-in for the Yandex Mobile Ads SDK's NativeAppInstallAd, written from this project's callers
 * (AdService).
 */
package com.yandex.mobile.ads.nativeads;

public interface NativeAppInstallAd extends NativeGenericAd {
}
