/*
 * A checkbox that, in night mode, tints its box with the night-mode text colours, one colour when
 * unchecked and another when checked. Every constructor applies the tint once, so a later
 * night-mode switch does not recolour an existing box.
 */
package com.application.vfeed.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.application.vfeed.R;

public class CheckBoxDarkTheme extends AppCompatCheckBox {

    public CheckBoxDarkTheme(Context context) {
        super(context);
        setBackground();
    }

    public CheckBoxDarkTheme(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground();
    }

    public CheckBoxDarkTheme(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackground();
    }

    private void setBackground() {
        if (DisplayMetrics.isNightMode()) {
            // The first state set, with the negated state_checked, matches whenever the box is
            // unchecked; the second matches when it is checked.
            ColorStateList colorStateList = new ColorStateList(
                    new int[][]{
                            new int[]{-android.R.attr.state_checked}, // unchecked
                            new int[]{android.R.attr.state_checked}  // checked
                    },
                    new int[]{
                            ContextCompat.getColor(DisplayMetrics.getContext(), R.color.night_mode_white_text),
                            ContextCompat.getColor(DisplayMetrics.getContext(), R.color.night_mode_blue_text)
                    }
            );
            // getButtonDrawable() exists only from API 23, so older devices keep the default
            // colours.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                DrawableCompat.setTintList(DrawableCompat.wrap(getButtonDrawable()), colorStateList);
            }
        }
    }
}
