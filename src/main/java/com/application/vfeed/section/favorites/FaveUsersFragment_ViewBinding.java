/*
 * Looks up FaveUsersFragment's list and empty-state text by id in the inflated view and assigns
 * them, checking that each one has the expected type. unbind clears both fields and its own
 * target, so a second unbind throws.
 */
package com.application.vfeed.section.favorites;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.application.vfeed.R;

public class FaveUsersFragment_ViewBinding implements Unbinder {
  private FaveUsersFragment target;

  public FaveUsersFragment_ViewBinding(FaveUsersFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.noOrdersText = Utils.findRequiredViewAsType(source, R.id.noOrdersText, "field 'noOrdersText'", TextView.class);
  }

  @Override
  public void unbind() {
    FaveUsersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noOrdersText = null;
  }
}
