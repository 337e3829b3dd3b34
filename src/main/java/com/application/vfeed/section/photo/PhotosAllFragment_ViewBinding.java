/*
 * Binds PhotosAllFragment's recycler and empty-text views by id after the base binding has bound
 * the ProgressBarFragment views. Each lookup fails if the view is missing or of another type.
 * unbind nulls both fields, then clears the base bindings, and throws if it is called a second
 * time.
 */
package com.application.vfeed.section.photo;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.application.vfeed.R;
import com.application.vfeed.activity.ProgressBarFragment_ViewBinding;

public class PhotosAllFragment_ViewBinding extends ProgressBarFragment_ViewBinding {
    private PhotosAllFragment target;

    public PhotosAllFragment_ViewBinding(PhotosAllFragment target, View source) {
        super(target, source);

        this.target = target;

        target.gridView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'gridView'", RecyclerView.class);
        target.noOrderText = Utils.findRequiredViewAsType(source, R.id.noOrdersText, "field 'noOrderText'", TextView.class);
    }

    @Override
    public void unbind() {
        PhotosAllFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gridView = null;
        target.noOrderText = null;

        super.unbind();
    }
}
