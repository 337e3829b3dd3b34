/*
 * Butterknife binding for ConversationsFragment. The constructor looks up four views in the source
 * view by id and assigns them to the fragment's fields; findRequiredView fails when an id is
 * absent. unbind clears those fields and the stored target, so it works once, and a second call
 * throws IllegalStateException.
 */
package com.application.vfeed.newProject.ui.messenger.conversations;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.application.vfeed.R;

public class ConversationsFragment_ViewBinding implements Unbinder {
  private ConversationsFragment target;

  public ConversationsFragment_ViewBinding(ConversationsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // progressBar and longpoll_history_progress are bound as plain View, with no type cast.
    target.progressBar = Utils.findRequiredView(source, R.id.pb, "field 'progressBar'");
    target.longpoll_history_progress = Utils.findRequiredView(source, R.id.longpoll_history_progress, "field 'longpoll_history_progress'");
  }

  @Override
  public void unbind() {
    ConversationsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.progressBar = null;
    target.longpoll_history_progress = null;
  }
}
