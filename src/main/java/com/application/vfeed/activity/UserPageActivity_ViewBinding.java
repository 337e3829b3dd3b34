/*
 * Binds UserPageActivity's collapsing toolbar, header image, swipe-refresh container and list to
 * its fields after the base-class bindings. unbind sets each of them to null and then clears the
 * base bindings.
 */
package com.application.vfeed.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.application.vfeed.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class UserPageActivity_ViewBinding extends PlayerBaseActivity_ViewBinding {
  private UserPageActivity target;

  public UserPageActivity_ViewBinding(UserPageActivity target) {
    // Views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public UserPageActivity_ViewBinding(UserPageActivity target, View source) {
    super(target, source);

    this.target = target;

    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.main_collapsing, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.mainImageView = Utils.findRequiredViewAsType(source, R.id.pic, "field 'mainImageView'", ImageView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The cardview field holds the RecyclerView with id recyclerView; this lookup, like the ones
    // above, throws if the view is missing or has another type.
    target.cardview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'cardview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserPageActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collapsingToolbar = null;
    target.mainImageView = null;
    target.swipeRefreshLayout = null;
    target.cardview = null;

    // The base-class bindings are cleared last, after this class's fields.
    super.unbind();
  }
}
