/*
 * Extends the AppCompat spinner so that choosing the row that is already selected still reaches a
 * listener. setOnItemSelectedEvenIfUnchangedListener keeps its own copy of the listener and also
 * registers it the normal way. Both setSelection overloads check whether the position stays the
 * same before delegating, and only in that case call the stored listener themselves; changed
 * positions are reported through the normal registration.
 */
package com.application.vfeed.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * A spinner used as a drop-down menu button: the listener given to
 * setOnItemSelectedEvenIfUnchangedListener hears every choice, also of the row already selected.
 */
public class MySpinnerButton extends AppCompatSpinner {

    /**
     * Kept so reportSelection can call it directly; while it is null, unchanged selections report
     * nothing.
     */
    private AdapterView.OnItemSelectedListener listener;

    public MySpinnerButton(Context context) {
        super(context);
    }

    public MySpinnerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySpinnerButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnItemSelectedEvenIfUnchangedListener(AdapterView.OnItemSelectedListener listener) {
        this.listener = listener;
        setOnItemSelectedListener(listener);
    }

    @Override
    public void setSelection(int position) {
        // Compared before super.setSelection, because afterwards the current position always
        // equals the new one. Example: with row 2 selected, setSelection(2) sets unchanged to true
        // and gives one direct report; setSelection(3) gives none from here.
        boolean unchanged = position == getSelectedItemPosition();
        super.setSelection(position);
        if (unchanged) {
            reportSelection(position);
        }
    }

    @Override
    public void setSelection(int position, boolean animate) {
        boolean unchanged = position == getSelectedItemPosition();
        super.setSelection(position, animate);
        if (unchanged) {
            reportSelection(position);
        }
    }

    private void reportSelection(int position) {
        if (listener != null) {
            listener.onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }
}
