/*
 * Toggles the soft keyboard for the window holding the given view, showing it when hidden and
 * hiding it when shown, so calls must be paired.
 */
package com.application.vfeed.activity.util;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SoftKeyboard {

    public static void changeState(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager)  view.getContext().getSystemService(
                Activity.INPUT_METHOD_SERVICE);

        inputMethodManager.toggleSoftInputFromWindow(
                view.getApplicationWindowToken(),
                InputMethodManager.SHOW_FORCED, 0);
    }
}
