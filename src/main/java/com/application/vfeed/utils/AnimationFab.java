/*
 * Slides a floating button to a target near the bottom-right corner and back out of view, with a
 * counter giving hysteresis so stray calls in the opposite direction do not toggle it. One of the
 * init methods must run before open or close, since they set the view and the target.
 */
package com.application.vfeed.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewPropertyAnimator;

public class AnimationFab {

    private final int ANIMATION_DURATION = 400;
    private final int CLOSE_ANIMATE_START = 3;
    private int x;
    private int y;
    private View fab;
    private Context context;
    /**
     * open animates only at 0, then steps down; close animates only at 3, then steps up. Starting
     * at 0, open shows the button and leaves -1. The fifth close then hides it and leaves 4, and
     * the fifth open after that shows it again. The clear methods jump straight to the value that
     * animates next.
     */
    private int animateClose;

    public void destroy() {
        context = null;
    }

    public void init(View view) {
        fab = view;
        context = fab.getContext();
        // Target is 62dp from the right and 85dp from the bottom of the size DisplayMetrics
        // reports; the other inits differ only in these offsets.
        x = DisplayMetrics.getWidth() - new PxToDp().dpToPx(context, 62);
        y = DisplayMetrics.getHeight() - new PxToDp().dpToPx(context, 85);
    }

    public void initDownButton(View view) {
        fab = view;
        context = fab.getContext();
        x = DisplayMetrics.getWidth() - new PxToDp().dpToPx(context, 50);
        y = DisplayMetrics.getHeight() - new PxToDp().dpToPx(context, 150);
    }

    public void initDownButtonMessenger(View view) {
        fab = view;
        context = fab.getContext();
        x = DisplayMetrics.getWidth() - new PxToDp().dpToPx(context, 50);
        y = DisplayMetrics.getHeight() - new PxToDp().dpToPx(context, 140);
    }

    public void clearAnimateClose() {
        animateClose = 0;
    }

    public void clearAnimateOpen() {
        animateClose = CLOSE_ANIMATE_START;
    }

    public void open() {
        if (animateClose < 0) return;
        if (animateClose == 0) {
            fab.post(() -> fab.animate()
                    .setDuration(ANIMATION_DURATION)
                    .x(x)
                    .y(y)
                    .start());
        }
        animateClose--;
    }

    public void close() {
        if (animateClose > CLOSE_ANIMATE_START) return;
        if (fab == null) return;
        if (animateClose == CLOSE_ANIMATE_START) {
            fab.post(() -> {
                ViewPropertyAnimator animator = fab.animate()
                        .setDuration(ANIMATION_DURATION)
                        .x(x);
                // Doubling y moves the button far below its shown spot, out of view.
                animator.y(y + y).start();
            });
        }
        animateClose++;
    }
}
