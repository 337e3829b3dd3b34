package com.application.vfeed.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

/**
 * Process-wide holder set by VKinit at start: screen size in pixels, the application context, the
 * server-minus-device clock correction in seconds, and the day/night choice, which is kept in the
 * "PreferencesVFeed" file so it survives a restart.
 */
public class DisplayMetrics {

    private static final String NIGHT_MODE = "nightMode";

    public enum SensorState {NOT_SUPPORTED, NO_FINGERPRINTS, READY}

    private static int height;
    private static int width;
    private static Context context;
    private static Application application;
    private static long timeCorrect;
    private static Boolean nightMode;

    public static void setHeight(int height) {
        DisplayMetrics.height = height;
    }

    public static int getHeight() {
        return height;
    }

    public static void setWidth(int width) {
        DisplayMetrics.width = width;
    }

    public static int getWidth() {
        return width;
    }

    public static void setContext(Context context) {
        DisplayMetrics.context = context;
    }

    public static Context getContext() {
        return context;
    }

    public static void setApplication(Application application) {
        DisplayMetrics.application = application;
    }

    public static Application getApplication() {
        return application;
    }

    public static long getTimeCorrect() {
        return timeCorrect;
    }

    public static void setTimeCorrect(long timeCorrect) {
        DisplayMetrics.timeCorrect = timeCorrect;
    }

    private static SharedPreferences preferences() {
        return context.getSharedPreferences("PreferencesVFeed", Context.MODE_PRIVATE);
    }

    public static boolean isNightMode() {
        if (nightMode == null) {
            nightMode = preferences().getBoolean(NIGHT_MODE, false);
        }
        return nightMode;
    }

    /**
     * Flips day/night and stores the choice; screens pick it up when they are created again.
     */
    public static void changeNightMode() {
        nightMode = !isNightMode();
        preferences().edit().putBoolean(NIGHT_MODE, nightMode).apply();
    }

    public static String getOwnerIDFromShared() {
        return SharedHelper.getString(Variables.OWNER_ID, "");
    }

    /**
     * READY when the device has a fingerprint reader with at least one enrolled finger.
     */
    public static SensorState checkSensorState() {
        FingerprintManagerCompat manager = FingerprintManagerCompat.from(context);
        if (!manager.isHardwareDetected()) {
            return SensorState.NOT_SUPPORTED;
        }
        if (!manager.hasEnrolledFingerprints()) {
            return SensorState.NO_FINGERPRINTS;
        }
        return SensorState.READY;
    }
}
