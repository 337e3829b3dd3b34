/*
 * Binds a playlist row holder to its three views. The constructor finds the image, title and
 * subtitle by resource id inside the row view and stores them in the holder. unbind clears those
 * fields again.
 */
package com.application.vfeed.section.music.playlists;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.application.vfeed.R;

public class PlaylistHorizontalAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; set to null on unbind, which marks this binding as used up.
   */
  private PlaylistHorizontalAdapter.ViewHolder target;

  public PlaylistHorizontalAdapter$ViewHolder_ViewBinding(PlaylistHorizontalAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has another type, so the
    // row layout must contain all three views.
    target.playlistImage = Utils.findRequiredViewAsType(source, R.id.playlist_image, "field 'playlistImage'", ImageView.class);
    target.playlistTitle = Utils.findRequiredViewAsType(source, R.id.playlist_title, "field 'playlistTitle'", TextView.class);
    target.playlistSubtitle = Utils.findRequiredViewAsType(source, R.id.playlist_subtitle, "field 'playlistSubtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    PlaylistHorizontalAdapter.ViewHolder target = this.target;
    // unbind works only once; a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playlistImage = null;
    target.playlistTitle = null;
    target.playlistSubtitle = null;
  }
}
