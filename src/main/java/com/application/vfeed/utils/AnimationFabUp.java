/*
 * Shows a floating button at a fixed spot near the top of the screen and slides it up to y 0 to
 * hide it. A boolean makes repeated open or close calls animate only on the first one. An init
 * method must run first to set the view and the target.
 */
package com.application.vfeed.utils;

import android.content.Context;
import android.view.View;

public class AnimationFabUp {

    private final int ANIMATION_DURATION = 400;
    private final int CLOSE_ANIMATE_START = 3;
    private int x;
    private int y;
    private View fab;
    private Context context;
    private boolean isOpen = false;

    public void destroy() {
        context = null;
    }

    public void init(View view) {
        fab = view;
        context = fab.getContext();
        x = DisplayMetrics.getWidth() - new PxToDp().dpToPx(context, 62);
        // The target y is 120dp from the top, unlike AnimationFab, which measures from the bottom.
        y = new PxToDp().dpToPx(context, 120);
    }

    public void initUp(View view) {
        fab = view;
        context = fab.getContext();
        x = DisplayMetrics.getWidth() - new PxToDp().dpToPx(context, 50);
        y = new PxToDp().dpToPx(context, 120);
    }

    public void open() {
        if (!isOpen)
            fab.post(() -> fab.animate()
                    .setDuration(ANIMATION_DURATION)
                    .x(x)
                    .y(y)
                    .start());
        isOpen = true;
    }

    public void close() {
        if (fab == null) return;
        if (isOpen)
            fab.post(() -> fab.animate()
                    .setDuration(ANIMATION_DURATION)
                    .x(x)
                    .y(0)
                    .start());
        isOpen = false;
    }
}
