/*
 * Animates a view's layout width, and optionally its height, from a start size to a target size.
 * Each frame it rewrites the view's LayoutParams and requests a layout.
 */
package com.application.vfeed.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ResizeWidthAnimation extends Animation {
    private int mWidth;
    private int mHeight;
    private int mStartWidth;
    private int mStartHeight;
    private View mView;

    /**
     * The start width is read from the view now; height fields stay 0.
     */
    public ResizeWidthAnimation(View view, int width) {
        mView = view;
        mWidth = width;
        mStartWidth = view.getWidth();
    }

    public ResizeWidthAnimation(View view, int width, int height) {
        mView = view;
        mWidth = width;
        mHeight = height;
        mStartWidth = view.getWidth();
        mStartHeight = view.getHeight();
    }

    public ResizeWidthAnimation(View mView, int mStartWidth, int mWidth, int mStartHeight, int mHeight) {
        this.mView = mView;
        this.mWidth = mWidth;
        this.mStartWidth = mStartWidth;
        this.mHeight = mHeight;
        this.mStartHeight = mStartHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear interpolation: from 100 to 300 at time 0.5 gives 100 + (int)(200 * 0.5) = 200.
        int newWidth = mStartWidth + (int) ((mWidth - mStartWidth) * interpolatedTime);
        int newHeight = mStartHeight + (int) ((mHeight - mStartHeight) * interpolatedTime);
        mView.getLayoutParams().width = newWidth;

        // Height is written only when start plus target height is positive, so the width-only
        // constructor leaves height untouched.
        if (mStartHeight + mHeight > 0) mView.getLayoutParams().height = newHeight;

        mView.requestLayout();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
