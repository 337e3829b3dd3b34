/*
 * Adds no behavior to RecyclerView: each of the three constructors forwards its arguments to the
 * matching superclass constructor, so the view can be built in code or inflated from layout XML.
 */
package com.application.vfeed.section.messenger.messenger.adapter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class MessengerRecyclerView extends RecyclerView {

    public MessengerRecyclerView(Context context) {
        super(context);
    }

    public MessengerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessengerRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
