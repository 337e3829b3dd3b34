/*
 * Binds and clears the progressBar field of a ProgressBarFragment. There is only a two-argument
 * constructor because a fragment has no window of its own; the caller supplies the view to search.
 */
package com.application.vfeed.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.application.vfeed.R;

public class ProgressBarFragment_ViewBinding implements Unbinder {
  private ProgressBarFragment target;

  @UiThread
  public ProgressBarFragment_ViewBinding(ProgressBarFragment target, View source) {
    this.target = target;

    // Throws at bind time if the id is missing or the view is not a ProgressBar.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgressBarFragment target = this.target;
    // Throws on a second unbind because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
