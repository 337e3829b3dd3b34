/*
 * Binds SubscriptionsFragment's recycler view from the inflated layout and clears that field on
 * unbind, on top of the base progress bar fragment binding. The constructor looks up R.id.recycler
 * as a required RecyclerView.
 */
package com.application.vfeed.section.communities;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.application.vfeed.R;
import com.application.vfeed.activity.ProgressBarFragment_ViewBinding;

public class SubscriptionsFragment_ViewBinding extends ProgressBarFragment_ViewBinding {

    private SubscriptionsFragment target;

    @UiThread
    public SubscriptionsFragment_ViewBinding(SubscriptionsFragment target, View source) {
        super(target, source);
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SubscriptionsFragment target = this.target;
        // The first unbind nulls target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        // The base bindings are released only after this class's own field is cleared.
        super.unbind();
    }
}
