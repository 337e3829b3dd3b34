/*
 * Connects ObservationsFragment's listView and noOrdersText fields to views in the given layout,
 * and fails if either id is absent or has the wrong type. unbind clears both fields and the
 * target, so a second unbind throws IllegalStateException.
 */
package com.application.vfeed.newProject.ui.observations.userslist;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.application.vfeed.R;

public class ObservationsFragment_ViewBinding implements Unbinder {
  private ObservationsFragment target;

  public ObservationsFragment_ViewBinding(ObservationsFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.noOrdersText = Utils.findRequiredViewAsType(source, R.id.noOrdersText, "field 'noOrdersText'", TextView.class);
  }

  @Override
  public void unbind() {
    ObservationsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.noOrdersText = null;
  }
}
