/*
 * A Switch whose track is tinted in night mode: white when unchecked and the night-mode blue when
 * checked. Each constructor applies the tint once, and outside night mode the default track stays
 * as it is.
 */
package com.application.vfeed.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Switch;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.application.vfeed.R;

public class SwitchDarkTheme extends Switch {
    public SwitchDarkTheme(Context context) {
        super(context);
        setBackground();
    }

    public SwitchDarkTheme(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground();
    }

    public SwitchDarkTheme(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackground();
    }

    private void setBackground() {
        if (DisplayMetrics.isNightMode()) {
            // The minus sign matches the absence of a state, so the first row means "not checked".
            // Rows line up by index with the colors array, and the first row that matches wins.
            int[][] states = new int[][]{new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_checked}};
            int[] colors = new int[]{ContextCompat.getColor(DisplayMetrics.getContext(), R.color.vk_white), ContextCompat.getColor(DisplayMetrics.getContext(), R.color.night_mode_blue_text)};
            Drawable drawable = getTrackDrawable();
            // The tint only takes effect if the drawable the switch draws is the same object that
            // wrap returns, because the result is not set back on the switch.
            DrawableCompat.setTintList(DrawableCompat.wrap(drawable), new ColorStateList(states, colors));


        }

    }
}
