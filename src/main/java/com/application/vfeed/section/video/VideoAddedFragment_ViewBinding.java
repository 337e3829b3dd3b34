/*
 * Binds the recycler and empty-text views of a VideoAddedFragment from its layout and clears them
 * on unbind. The constructor looks up each required id and casts it to the field's type, and
 * unbind may run only once.
 */
package com.application.vfeed.section.video;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.application.vfeed.R;

public class VideoAddedFragment_ViewBinding implements Unbinder {
    private VideoAddedFragment target;

    @UiThread
    public VideoAddedFragment_ViewBinding(VideoAddedFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        target.noOrdersText = Utils.findRequiredViewAsType(source, R.id.noOrdersText, "field 'noOrdersText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoAddedFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.noOrdersText = null;
    }
}
