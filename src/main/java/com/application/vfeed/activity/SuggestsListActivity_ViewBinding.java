/*
 * Binds SuggestsListActivity's toolbar and recycler views to its fields after the base-class
 * bindings, and clears them again in unbind.
 */
package com.application.vfeed.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.application.vfeed.R;

public class SuggestsListActivity_ViewBinding extends PlayerBaseActivity_ViewBinding {
  private SuggestsListActivity target;

  public SuggestsListActivity_ViewBinding(SuggestsListActivity target) {
    // Views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SuggestsListActivity_ViewBinding(SuggestsListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the view is missing or has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SuggestsListActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;

    super.unbind();
  }
}
