/*
 * Finds the fragment's recycler and empty-state views in the inflated layout and assigns them to
 * its fields, failing if either is missing. unbind nulls those fields and the target.
 */
package com.application.vfeed.section.favorites;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.application.vfeed.R;

public class FaveVideoFragment_ViewBinding implements Unbinder {
	private FaveVideoFragment target;

	public FaveVideoFragment_ViewBinding(FaveVideoFragment target, View source) {
		this.target = target;

		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
		target.noOrdersText = Utils.findRequiredViewAsType(source, R.id.noOrdersText, "field 'noOrdersText'", TextView.class);
	}

	@Override
	public void unbind() {
		FaveVideoFragment target = this.target;
		// A second unbind throws, because the first one cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recyclerView = null;
		target.noOrdersText = null;
	}
}
