/*
 * Binds PhotosUserFragment's recycler and empty-text views by id; each lookup fails if the view is
 * missing or of another type. unbind nulls both fields and the stored target, and a second call
 * throws IllegalStateException.
 */
package com.application.vfeed.section.photo;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.application.vfeed.R;

public class PhotosUserFragment_ViewBinding implements Unbinder {
    private PhotosUserFragment target;

    public PhotosUserFragment_ViewBinding(PhotosUserFragment target, View source) {
        this.target = target;

        target.gridView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'gridView'", RecyclerView.class);
        target.noOrdersText = Utils.findRequiredViewAsType(source, R.id.noOrdersText, "field 'noOrdersText'", TextView.class);
    }

    @Override
    public void unbind() {
        PhotosUserFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gridView = null;
        target.noOrdersText = null;
    }
}
