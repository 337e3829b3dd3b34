/*
 * Stand-in for the Yandex Mobile Ads SDK's MobileAds, written from this project's callers
 * (VKinit). There is no ad service here.
 */
package com.yandex.mobile.ads;

public final class MobileAds {

    private static boolean debugErrorIndicator;

    public static void enableDebugErrorIndicator(boolean enabled) {
        debugErrorIndicator = enabled;
    }
}
