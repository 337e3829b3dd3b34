package com.application.vfeed.utils;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels for the given context's screen.
 */
public class PxToDp {

    public int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
