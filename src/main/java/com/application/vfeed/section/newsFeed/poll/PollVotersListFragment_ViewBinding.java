package com.application.vfeed.section.newsFeed.poll;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.application.vfeed.R;

/**
 * Fills recyclerView; the lookup throws if the id is missing or of another type.
 */
public class PollVotersListFragment_ViewBinding implements Unbinder {
    private PollVotersListFragment target;

    public PollVotersListFragment_ViewBinding(PollVotersListFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PollVotersListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
