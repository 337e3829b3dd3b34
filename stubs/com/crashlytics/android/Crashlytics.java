/*
 * Stand-in for Crashlytics (Fabric), written from this project's callers (VKinit). There is no
 * crash service: the keys the app sets are kept in memory, and logs and exceptions go to the
 * device log.
 */
package com.crashlytics.android;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Crashlytics {

    private static final String TAG = "Crashlytics";
    private static final Map<String, String> keys = new ConcurrentHashMap<>();

    public static void setString(String key, String value) {
        keys.put(key, value == null ? "" : value);
    }

    public static void log(int priority, String tag, String msg) {
        Log.println(priority, tag, msg);
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, "non-fatal " + keys, throwable);
    }
}
