/*
 * A horizontal scroll view that reports every scroll offset change to one optional listener,
 * passing itself with the new and old offsets. The three constructors match the platform ones, so
 * it can be created in code or inflated from layout XML.
 */
package com.application.vfeed.section.newsFeed.user;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class ScrollViewPhoto extends HorizontalScrollView {

    /**
     * Stays null until set; only one listener is held, and setting another replaces it.
     */
    private ScrollViewListener scrollViewListener = null;

    public ScrollViewPhoto(Context context) {
        super(context);
    }

    public ScrollViewPhoto(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ScrollViewPhoto(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The platform handling runs first, so the listener is told only after the view has
        // processed the change.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
