/*
 * Stand-in for the myTarget mediation adapter's SDK-version reader of the Yandex Mobile Ads SDK,
 * written from this project's callers (mtb). No myTarget SDK is in this build, so it gives the
 * same "null" text that fbe gives when the version cannot be read.
 */
package com.yandex.mobile.ads.mediation.base;

public final class mtf {

    public static String a() {
        return "null";
    }
}
