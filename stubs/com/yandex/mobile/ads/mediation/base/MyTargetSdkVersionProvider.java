/*
 * Stand-in for the myTarget mediation adapter's SDK-version reader of the Yandex Mobile Ads SDK,
 * written from this project's callers (MyTargetAdapterInfoProvider). No myTarget SDK is in this
 * build, so it gives the same "null" text that FacebookSdkVersionProvider gives when the version
 * cannot be read.
 */
package com.yandex.mobile.ads.mediation.base;

public final class MyTargetSdkVersionProvider {

    public static String getSdkVersion() {
        return "null";
    }
}
