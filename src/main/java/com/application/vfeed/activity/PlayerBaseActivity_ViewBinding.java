/*
 * Fills the eleven PlayerBaseActivity view fields from a root view and clears them again on
 * unbind. Every lookup is required, so a missing id or a view of the wrong type fails at bind
 * time, and the quoted field name appears in the error. PostActivity_ViewBinding builds on this
 * class to add its own views.
 */
package com.application.vfeed.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.application.vfeed.R;

public class PlayerBaseActivity_ViewBinding implements Unbinder {
  private PlayerBaseActivity target;

  @UiThread
  public PlayerBaseActivity_ViewBinding(PlayerBaseActivity target) {
    // Uses the window's decor view as the root, so views anywhere in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayerBaseActivity_ViewBinding(PlayerBaseActivity target, View source) {
    this.target = target;

    // playButton, trackImage, trackTitle and trackSubtitle are also cast-checked, against
    // ImageView or TextView.
    target.playButton = Utils.findRequiredViewAsType(source, R.id.play_button, "field 'playButton'", ImageView.class);
    target.skipButton = Utils.findRequiredView(source, R.id.skip_button, "field 'skipButton'");
    target.likeButton = Utils.findRequiredView(source, R.id.player_like, "field 'likeButton'");
    target.dislikeButton = Utils.findRequiredView(source, R.id.player_dis_like, "field 'dislikeButton'");
    target.playlistButton = Utils.findRequiredView(source, R.id.player_play_list, "field 'playlistButton'");
    target.trackImage = Utils.findRequiredViewAsType(source, R.id.track_image, "field 'trackImage'", ImageView.class);
    target.trackTitle = Utils.findRequiredViewAsType(source, R.id.track_title, "field 'trackTitle'", TextView.class);
    target.playerDots = Utils.findRequiredView(source, R.id.player_dots, "field 'playerDots'");
    target.trackSubtitle = Utils.findRequiredViewAsType(source, R.id.track_subtitle, "field 'trackSubtitle'", TextView.class);
    target.musicFloatButton = Utils.findRequiredView(source, R.id.play_oval_button, "field 'musicFloatButton'");
    target.playerView = Utils.findRequiredView(source, R.id.bottom_sheet, "field 'playerView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerBaseActivity target = this.target;
    // Unbinding works only once; because target is set to null here, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playButton = null;
    target.skipButton = null;
    target.likeButton = null;
    target.dislikeButton = null;
    target.playlistButton = null;
    target.trackImage = null;
    target.trackTitle = null;
    target.playerDots = null;
    target.trackSubtitle = null;
    target.musicFloatButton = null;
    target.playerView = null;
  }
}
