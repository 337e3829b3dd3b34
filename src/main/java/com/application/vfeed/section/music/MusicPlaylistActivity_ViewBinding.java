/*
 * Binds MusicPlaylistActivity's recyclerView and progressBar fields to the views with ids recycler
 * and progress_bar, after the parent binding has bound its own fields. Both lookups are required,
 * so a missing view fails at bind time. unbind clears the target's fields before the parent's, and
 * a second call throws IllegalStateException.
 */
package com.application.vfeed.section.music;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.application.vfeed.R;
import com.application.vfeed.activity.PlayerBaseActivity_ViewBinding;

public class MusicPlaylistActivity_ViewBinding extends PlayerBaseActivity_ViewBinding {
  private MusicPlaylistActivity target;

  public MusicPlaylistActivity_ViewBinding(MusicPlaylistActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public MusicPlaylistActivity_ViewBinding(MusicPlaylistActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
  }

  @Override
  public void unbind() {
    MusicPlaylistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;

    super.unbind();
  }
}
