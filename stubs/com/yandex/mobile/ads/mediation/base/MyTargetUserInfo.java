/*
 * Stand-in for the myTarget mediation adapter's user info of the Yandex Mobile Ads SDK, written
 * from this project's callers (MyTargetParamsConfigurator): age and gender as the request's extras
 * give them.
 */
package com.yandex.mobile.ads.mediation.base;

import java.util.Map;

public final class MyTargetUserInfo {

    private final Map<String, String> extras;

    public MyTargetUserInfo(Map<String, String> extras) {
        this.extras = extras;
    }

    /** Age, e.g. "25", or null. */
    public String getAge() {
        return extras.get("age");
    }

    /** Gender, "male" or "female", or null. */
    public String getGender() {
        return extras.get("gender");
    }
}
