/*
 * Fills CellDate's date_view field with the row's view of that id, failing at once if it is
 * missing or not a TextView, and nulls the field again on unbind.
 */
package com.application.vfeed.newProject.ui.observations.userhistory.historylist;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.application.vfeed.R;

public class CellDate_ViewBinding implements Unbinder {
  private CellDate target;

  @UiThread
  public CellDate_ViewBinding(CellDate target, View source) {
    this.target = target;

    target.date_view = Utils.findRequiredViewAsType(source, R.id.date_view, "field 'date_view'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CellDate target = this.target;
    // Unbinding is one-shot: a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date_view = null;
  }
}
