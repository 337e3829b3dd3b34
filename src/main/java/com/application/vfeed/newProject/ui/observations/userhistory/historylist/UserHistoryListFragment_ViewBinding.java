/*
 * Links the fragment's recycler and empty-text fields to the views with ids recycler and
 * noOrdersText, throwing if either is missing or of the wrong type, and nulls both on unbind.
 */
package com.application.vfeed.newProject.ui.observations.userhistory.historylist;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.application.vfeed.R;

public class UserHistoryListFragment_ViewBinding implements Unbinder {
  private UserHistoryListFragment target;

  @UiThread
  public UserHistoryListFragment_ViewBinding(UserHistoryListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.noOrdersText = Utils.findRequiredViewAsType(source, R.id.noOrdersText, "field 'noOrdersText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserHistoryListFragment target = this.target;
    // The target is cleared first, so a second unbind throws here instead of touching the fragment
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noOrdersText = null;
  }
}
