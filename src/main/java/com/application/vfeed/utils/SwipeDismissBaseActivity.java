/*
 * Closes the activity when the user flings vertically, either up or down. Every touch goes first
 * through dispatchTouchEvent to a gesture detector that is built in onCreate. When its fling
 * listener accepts a gesture, the activity finishes and the event goes no further. Any other event
 * takes the normal dispatch path.
 */
package com.application.vfeed.utils;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.application.vfeed.activity.BaseActivity;

public abstract class SwipeDismissBaseActivity extends BaseActivity {


    /**
     * Distances are in pixels and velocity in pixels per second, because that is how MotionEvent
     * and GestureDetector report them.
     */
    private static final int SWIPE_MIN_DISTANCE = 120;
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;

    /**
     * A fling that drifts sideways by more than this is treated as horizontal and ignored.
     */
    private static final int SWIPE_MAX_OFF_PATH = 250;

    private GestureDetector gestureDetector;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gestureDetector = new GestureDetector(new SwipeDetector());
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // The null check lets events that arrive before onCreate has built the detector pass
        // through to normal dispatch.
        if (gestureDetector != null && gestureDetector.onTouchEvent(e)) {
            return true;
        }

        return super.dispatchTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }


    private class SwipeDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Example: a fling from (100,100) to (150,300) has a sideways drift of 50, which is
            // within 250, and moves 200 down, which is over 120, so with a vertical speed over 200
            // it finishes the activity.
            float X = Math.abs(e1.getX() - e2.getX());
            if (X > SWIPE_MAX_OFF_PATH) {
                return false;
            } else {
                if (e2.getY() - e1.getY() > SWIPE_MIN_DISTANCE &&
                        Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) {


                    finish();

                    return true;
                } else if (e1.getY() - e2.getY() > SWIPE_MIN_DISTANCE &&
                        Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) {


                    finish();
                    return true;

                }
            }

            return false;
        }
    }
}
