/*
 * Binds PhotoAlbumActivity's views for ButterKnife. The constructors look up the required recycler
 * and noOrdersText views in the source view, which defaults to the window's decor view, and assign
 * them to the activity's fields. unbind nulls both fields and the stored target, then defers to
 * the superclass; a second call throws IllegalStateException.
 */
package com.application.vfeed.section.photo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.application.vfeed.R;
import com.application.vfeed.activity.PlayerBaseActivity_ViewBinding;

public class PhotoAlbumActivity_ViewBinding extends PlayerBaseActivity_ViewBinding {
  private PhotoAlbumActivity target;

  @UiThread
  public PhotoAlbumActivity_ViewBinding(PhotoAlbumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoAlbumActivity_ViewBinding(PhotoAlbumActivity target, View source) {
    super(target, source);

    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'gridView'", RecyclerView.class);
    target.noOrdersText = Utils.findRequiredViewAsType(source, R.id.noOrdersText, "field 'noOrdersText'", TextView.class);
  }

  @Override
  public void unbind() {
    PhotoAlbumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.noOrdersText = null;

    super.unbind();
  }
}
