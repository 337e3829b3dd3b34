package com.application.vfeed.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that can be opened to its full length and closed back to its line limit. A tap on a
 * link span inside it calls preventNextClick(), so the same tap does not also reach the view's
 * own click listener; after a long press the link is not opened (ignoreSpannableClick()).
 */
public class ExpandableTextView extends AppCompatTextView {

    private boolean expanded;
    private int collapsedMaxLines;
    private boolean preventClick;
    private boolean longClicked;

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void toggle() {
        if (expanded) {
            collapse();
        } else {
            collapsedMaxLines = getMaxLines();
            expanded = true;
            setMaxLines(Integer.MAX_VALUE);
        }
    }

    public void collapse() {
        if (expanded) {
            expanded = false;
            setMaxLines(collapsedMaxLines);
        }
    }

    /**
     * True once after a long press, so the link under the finger is not opened as well.
     */
    public boolean ignoreSpannableClick() {
        boolean ignore = longClicked;
        longClicked = false;
        return ignore;
    }

    public void preventNextClick() {
        preventClick = true;
    }

    @Override
    public boolean performClick() {
        if (preventClick) {
            preventClick = false;
            return false;
        }
        return super.performClick();
    }

    @Override
    public boolean performLongClick() {
        boolean handled = super.performLongClick();
        longClicked = handled;
        return handled;
    }
}
