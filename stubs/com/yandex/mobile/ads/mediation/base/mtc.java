/*
 * Stand-in for the myTarget mediation adapter's user info of the Yandex Mobile Ads SDK, written
 * from this project's callers (mte): age and gender as the request's extras give them.
 */
package com.yandex.mobile.ads.mediation.base;

import java.util.Map;

public final class mtc {

    private final Map<String, String> extras;

    public mtc(Map<String, String> extras) {
        this.extras = extras;
    }

    /** Age, e.g. "25", or null. */
    public String a() {
        return extras.get("age");
    }

    /** Gender, "male" or "female", or null. */
    public String b() {
        return extras.get("gender");
    }
}
