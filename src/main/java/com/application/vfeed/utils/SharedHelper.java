/*
 * Static wrappers that read and write single values in the app's SharedPreferences, fetching the
 * context on each call through DisplayMetrics.getContext(). Values go to the file named by
 * Variables().PREFERENCES(), except the key "ownerId". The String setter and the String, int and
 * long getters send that key to "PreferencesVFeed". Writes use apply(), so they return before
 * reaching disk, though later reads in this process see them.
 */
package com.application.vfeed.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

import static android.content.Context.MODE_PRIVATE;
import static com.application.vfeed.utils.DisplayMetrics.getContext;

public class SharedHelper {

    public static void set(String key, String value) {

        SharedPreferences.Editor editor;

        // Only this String overload routes "ownerId" to "PreferencesVFeed"; the boolean, float,
        // long and int setters write every key to the default file.
        if (key.equals("ownerId"))
            editor = getContext().getSharedPreferences("PreferencesVFeed", MODE_PRIVATE).edit();
        else
            editor = getContext().getSharedPreferences(new Variables().PREFERENCES(), MODE_PRIVATE).edit();

        editor.putString(key, value);
        editor.apply();
    }

    public static void set(String key, boolean value) {
        SharedPreferences.Editor editor = getContext().getSharedPreferences(new Variables().PREFERENCES(), MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void set(String key, float value) {
        SharedPreferences.Editor editor = getContext().getSharedPreferences(new Variables().PREFERENCES(), MODE_PRIVATE).edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    public static void set(String key, long value) {
        SharedPreferences.Editor editor = getContext().getSharedPreferences(new Variables().PREFERENCES(), MODE_PRIVATE).edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * The second argument is returned when the key is absent.
     */
    public static String getString(String key, String value) {

        if (key.equals("ownerId"))
            return getContext().getSharedPreferences("PreferencesVFeed", MODE_PRIVATE).getString(key, value);

        return getContext().getSharedPreferences(new Variables().PREFERENCES(), MODE_PRIVATE).getString(key, value);
    }

    public static void set(String key, int value) {
        SharedPreferences.Editor editor = getContext().getSharedPreferences(new Variables().PREFERENCES(), MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static int getInt(String key, int value) {

        if (key.equals("ownerId"))
            return getContext().getSharedPreferences("PreferencesVFeed", MODE_PRIVATE).getInt(key, value);

        return getContext().getSharedPreferences(new Variables().PREFERENCES(), MODE_PRIVATE).getInt(key, value);
    }

    public static long getLong(String key, long value) {

        if (key.equals("ownerId"))
            return getContext().getSharedPreferences("PreferencesVFeed", MODE_PRIVATE).getLong(key, value);

        return getContext().getSharedPreferences(new Variables().PREFERENCES(), MODE_PRIVATE).getLong(key, value);
    }

    /**
     * getBoolean and getFloat have no "ownerId" case and always read the default file.
     */
    public static boolean getBoolean(String key, boolean value) {
        return getContext().getSharedPreferences(new Variables().PREFERENCES(), MODE_PRIVATE).getBoolean(key, value);
    }

    public static float getFloat(String key, float value) {
        return getContext().getSharedPreferences(new Variables().PREFERENCES(), MODE_PRIVATE).getFloat(key, value);
    }

    /**
     * Returns true when any running process name equals the package name; a null context or a null
     * process list gives false.
     */
    private static boolean isAppRunning() {
        if (getContext() == null) {
            return false;
        }
        final String packageName = getContext().getApplicationContext().getPackageName();
        final ActivityManager activityManager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);

        final List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();

        if (processInfos != null) {
            for (final ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
                if (processInfo.processName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
