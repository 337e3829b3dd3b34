/*
 * Looks up the recycler and empty-state text views of PhotoAlbumsFragment in an inflated layout,
 * assigns them to its fields, and clears them again on unbind.
 */
package com.application.vfeed.section.photo;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.application.vfeed.R;

public class PhotoAlbumsFragment_ViewBinding implements Unbinder {
  private PhotoAlbumsFragment target;

  public PhotoAlbumsFragment_ViewBinding(PhotoAlbumsFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the view is absent or has another type.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'gridView'", RecyclerView.class);
    target.noOrderText = Utils.findRequiredViewAsType(source, R.id.noOrdersText, "field 'noOrderText'", TextView.class);
  }

  @Override
  public void unbind() {
    PhotoAlbumsFragment target = this.target;
    // Unbind works only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.noOrderText = null;
  }
}
