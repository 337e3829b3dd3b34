/*
 * Binds MainActivity's navigation view by id on top of the PlayerBaseActivity bindings, and clears
 * it in unbind before the parent clears its own fields.
 */
package com.application.vfeed.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.application.vfeed.R;
import com.google.android.material.navigation.NavigationView;

public class MainActivity_ViewBinding extends PlayerBaseActivity_ViewBinding {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);
    this.target = target;

    // Throws if nav_view is missing or is not a NavigationView, so the layout must provide one.
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationView = null;

    super.unbind();
  }
}
