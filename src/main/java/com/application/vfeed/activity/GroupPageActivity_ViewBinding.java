/*
 * Binds GroupPageActivity's collapsing toolbar and recycler view fields to views looked up by id,
 * after the PlayerBaseActivity binding has set its own fields, and clears both sets again in
 * unbind.
 */
package com.application.vfeed.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.application.vfeed.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class GroupPageActivity_ViewBinding extends PlayerBaseActivity_ViewBinding {
  private GroupPageActivity target;

  public GroupPageActivity_ViewBinding(GroupPageActivity target) {
    // The window's decor view is the search root, so the views are found only if the content view
    // has already been set.
    this(target, target.getWindow().getDecorView());
  }

  public GroupPageActivity_ViewBinding(GroupPageActivity target, View source) {
    super(target, source);
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another class, so the
    // layout must supply both ids with these types.
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.cardview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'cardview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GroupPageActivity target = this.target;
    // Target is nulled on the first call, so a second unbind fails fast instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collapsingToolbar = null;
    target.cardview = null;

    // Subclass fields are cleared before the parent binding clears the inherited ones.
    super.unbind();
  }
}
