/*
 * Binds the fragment's recycler and progress-bar views from an inflated layout and clears them
 * again. The constructor looks up each required id in the source view and assigns it to the
 * target's fields. unbind may run once: a second call finds the target already null and throws.
 */
package com.application.vfeed.section.music;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.application.vfeed.R;

public class MusicRadioFragment_ViewBinding implements Unbinder {
  private MusicRadioFragment target;

  @UiThread
  public MusicRadioFragment_ViewBinding(MusicRadioFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicRadioFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
  }
}
