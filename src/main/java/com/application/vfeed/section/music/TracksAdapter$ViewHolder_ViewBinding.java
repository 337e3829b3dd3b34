/*
 * Wires each view of an inflated TracksAdapter row into the matching ViewHolder field, and later
 * detaches them. The constructor looks every id up in the row view, and unbind then sets the same
 * 21 fields to null. One holder class serves several row layouts, so any id that the inflated row
 * lacks simply leaves its field null instead of failing.
 */
package com.application.vfeed.section.music;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.application.vfeed.R;

public class TracksAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null here marks the bindings as already cleared.
   */
  private TracksAdapter.ViewHolder target;

  @UiThread
  public TracksAdapter$ViewHolder_ViewBinding(TracksAdapter.ViewHolder target, View source) {
    this.target = target;

    // findOptionalViewAsType returns null when the id is absent from the row and otherwise casts
    // to the given class; the quoted field name is used only in the message when that cast fails.
    target.trackImage = Utils.findOptionalViewAsType(source, R.id.track_image, "field 'trackImage'", ImageView.class);
    target.trackTitle = Utils.findOptionalViewAsType(source, R.id.track_title, "field 'trackTitle'", TextView.class);
    target.trackSubtitle = Utils.findOptionalViewAsType(source, R.id.track_subtitle, "field 'trackSubtitle'", TextView.class);
    // View-typed fields need no cast, so a plain findViewById is used; it also yields null when
    // the row has no such id.
    target.topVIew = source.findViewById(R.id.top_view);
    target.bottomVIew = source.findViewById(R.id.bottom_view);
    target.searchDelimiter = Utils.findOptionalViewAsType(source, R.id.search_delimiter, "field 'searchDelimiter'", TextView.class);
    target.leftView = source.findViewById(R.id.left_view);
    target.dotMenuButton = source.findViewById(R.id.dot_menu);
    target.addTrackVIew = source.findViewById(R.id.add_track);
    target.playlistTitle = Utils.findOptionalViewAsType(source, R.id.genres_button, "field 'playlistTitle'", TextView.class);
    target.playlistTitleLayout = source.findViewById(R.id.genres_layout);
    target.recyclerViewPlaylist = Utils.findOptionalViewAsType(source, R.id.recycler, "field 'recyclerViewPlaylist'", RecyclerView.class);
    target.playlistImage = Utils.findOptionalViewAsType(source, R.id.playlist_image, "field 'playlistImage'", ImageView.class);
    target.mucicArrowSection = Utils.findOptionalViewAsType(source, R.id.mucic_arrow_section, "field 'mucicArrowSection'", ImageView.class);
    target.playlistTitleHide = Utils.findOptionalViewAsType(source, R.id.playlist_title, "field 'playlistTitleHide'", TextView.class);
    target.playlistSubtitleHide = Utils.findOptionalViewAsType(source, R.id.playlist_subtitle, "field 'playlistSubtitleHide'", TextView.class);
    target.palylistItemLayout = source.findViewById(R.id.palylist_item_layout);
    target.singlePlaylistTitle = Utils.findOptionalViewAsType(source, R.id.single_playlist_title, "field 'singlePlaylistTitle'", TextView.class);
    target.singlePlaylistCount = Utils.findOptionalViewAsType(source, R.id.single_playlist_count, "field 'singlePlaylistCount'", TextView.class);
    target.singlePlaylistOwner = Utils.findOptionalViewAsType(source, R.id.single_playlist_owner, "field 'singlePlaylistOwner'", TextView.class);
    target.singlePlaylistDotMenu = source.findViewById(R.id.single_playlist_dot_menu);
  }

  @Override
  @CallSuper
  public void unbind() {
    TracksAdapter.ViewHolder target = this.target;
    // A second unbind call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Every field set in the constructor is nulled below, so the holder keeps no views of a
    // discarded row.
    this.target = null;

    target.trackImage = null;
    target.trackTitle = null;
    target.trackSubtitle = null;
    target.topVIew = null;
    target.bottomVIew = null;
    target.searchDelimiter = null;
    target.leftView = null;
    target.dotMenuButton = null;
    target.addTrackVIew = null;
    target.playlistTitle = null;
    target.playlistTitleLayout = null;
    target.recyclerViewPlaylist = null;
    target.playlistImage = null;
    target.mucicArrowSection = null;
    target.playlistTitleHide = null;
    target.playlistSubtitleHide = null;
    target.palylistItemLayout = null;
    target.singlePlaylistTitle = null;
    target.singlePlaylistCount = null;
    target.singlePlaylistOwner = null;
    target.singlePlaylistDotMenu = null;
  }
}
