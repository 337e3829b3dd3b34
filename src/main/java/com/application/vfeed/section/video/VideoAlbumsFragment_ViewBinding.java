/*
 * Fills the recycler, empty-state text and progress bar fields of a VideoAlbumsFragment by view id
 * from the given root view, failing if a view is missing or of the wrong type. unbind nulls these
 * fields again.
 */
package com.application.vfeed.section.video;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.application.vfeed.R;

public class VideoAlbumsFragment_ViewBinding implements Unbinder {
  private VideoAlbumsFragment target;

  public VideoAlbumsFragment_ViewBinding(VideoAlbumsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.noOrdersText = Utils.findRequiredViewAsType(source, R.id.noOrdersText, "field 'noOrdersText'", TextView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'pb'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    VideoAlbumsFragment target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noOrdersText = null;
    target.pb = null;
  }
}
