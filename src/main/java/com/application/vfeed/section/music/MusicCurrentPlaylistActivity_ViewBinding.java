/*
 * ButterKnife view binding for MusicCurrentPlaylistActivity: it binds the required recycler view,
 * and unbind clears that view before the base binding clears its own.
 */
package com.application.vfeed.section.music;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.application.vfeed.R;
import com.application.vfeed.activity.PlayerBaseActivity_ViewBinding;

public class MusicCurrentPlaylistActivity_ViewBinding extends PlayerBaseActivity_ViewBinding {
  private MusicCurrentPlaylistActivity target;

  public MusicCurrentPlaylistActivity_ViewBinding(MusicCurrentPlaylistActivity target) {
    // Binds against the activity's decor view, so every view in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public MusicCurrentPlaylistActivity_ViewBinding(MusicCurrentPlaylistActivity target, View source) {
    super(target, source);
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MusicCurrentPlaylistActivity target = this.target;
    // A second unbind fails here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
