/*
 * Links NewsFilterActivity's recyclerView, progeressBar and noOrderText fields to the views with
 * ids recycler, progress_bar and noOrdersText, and sets them back to null on unbind. The
 * one-argument constructor uses the window's decor view as the search root. Each lookup is
 * required and typed, and the quoted field name is used in the error message if a view is missing.
 */
package com.application.vfeed.section.settings;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.application.vfeed.R;
import com.application.vfeed.activity.PlayerBaseActivity_ViewBinding;

public class NewsFilterActivity_ViewBinding extends PlayerBaseActivity_ViewBinding {
  private NewsFilterActivity target;

  public NewsFilterActivity_ViewBinding(NewsFilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewsFilterActivity_ViewBinding(NewsFilterActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.progeressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progeressBar'", ProgressBar.class);
    target.noOrderText = Utils.findRequiredViewAsType(source, R.id.noOrdersText, "field 'noOrderText'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsFilterActivity target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progeressBar = null;
    target.noOrderText = null;

    super.unbind();
  }
}
