/*
 * Looks up FavePostsFragment's progress bar, refresh layout, list and empty-state view by id in
 * the inflated view and assigns them to its fields. The lookups throw when an id is missing or has
 * the wrong type. unbind nulls every field and clears its own target, so a second unbind throws.
 */
package com.application.vfeed.section.favorites;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.application.vfeed.R;

public class FavePostsFragment_ViewBinding implements Unbinder {
  private FavePostsFragment target;

  public FavePostsFragment_ViewBinding(FavePostsFragment target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredView(source, R.id.pb, "field 'progressBar'");
    // The typed lookup also checks the view's class, failing if the id points at another view
    // type.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.cardview = Utils.findRequiredViewAsType(source, R.id.recyclerVievNewsFeed, "field 'cardview'", RecyclerView.class);
    target.noOrdersText = Utils.findRequiredView(source, R.id.noOrdersText, "field 'noOrdersText'");
  }

  @Override
  public void unbind() {
    FavePostsFragment target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.swipeRefreshLayout = null;
    target.cardview = null;
    target.noOrdersText = null;
  }
}
