/*
 * Reads the VERSION_NAME field of the Facebook SDK's BuildConfig by reflection and returns the
 * literal string "null" when it is missing, is not a String or any Throwable occurs.
 */
package com.yandex.mobile.ads.mediation.base;

import androidx.annotation.NonNull;

import com.facebook.ads.BuildConfig;

public final class FacebookSdkVersionProvider {

    @NonNull
    public static String getSdkVersion() {
        try {
            // get(null) works because the field is read as a static field.
            Object versionName = BuildConfig.class.getDeclaredField("VERSION_NAME").get(null);
            if (versionName instanceof String) {
                return (String) versionName;
            }
        } catch (Throwable ignored) {
        }
        return "null";
    }

}
