/*
 * Stores and reads whether the bottom emoji bar is shown, as one boolean in the private
 * "emoji_preferences" SharedPreferences file.
 */
package com.vanniktech.emoji;

import android.content.Context;
import android.content.SharedPreferences;

public class EmojiSettingsController {

    private static final String PREFERENCES = "emoji_preferences";
    private static final String IS_SHOW_BOTTOM_BAR = "isShowBottomEmojiBar";

    public static void setShowBottomEmojiBar(Context context, boolean isShow) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(IS_SHOW_BOTTOM_BAR, isShow);
        // apply writes to disk in the background, while reads through the same preferences see the
        // new value at once.
        editor.apply();
    }

    public static boolean isShowBottomEmojiBar(Context context) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        // A value never written reads as true, so the bar shows by default.
        return sharedPreferences.getBoolean(IS_SHOW_BOTTOM_BAR, true);
    }
}
