/*
 * Fills the widget fields of SettingsMainActivity from its layout and clears them on unbind. The
 * one-argument constructor uses the activity window's decor view as the root, so the content view
 * must already be set. The parent binding runs first, and then each field is looked up by id and
 * type through ButterKnife's Utils, which fails when a view is missing or has another class.
 * unbind keeps a local copy of the target, clears the stored one, nulls each field and finally
 * hands off to the parent.
 */
package com.application.vfeed.section.settings;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.application.vfeed.R;
import com.application.vfeed.activity.PlayerBaseActivity_ViewBinding;
import com.application.vfeed.utils.SwitchDarkTheme;

public class SettingsMainActivity_ViewBinding extends PlayerBaseActivity_ViewBinding {
  private SettingsMainActivity target;

  public SettingsMainActivity_ViewBinding(SettingsMainActivity target) {
    // Searches the whole window for the ids below.
    this(target, target.getWindow().getDecorView());
  }

  public SettingsMainActivity_ViewBinding(SettingsMainActivity target, View source) {
    // Inherited fields are bound before this class's own.
    super(target, source);

    this.target = target;

    // The ids clear_cashe_picasso and clear_cashe_messages must match the layout exactly as
    // spelled.
    target.clearCachePicasso = Utils.findRequiredViewAsType(source, R.id.clear_cashe_picasso, "field 'clearCachePicasso'", TextView.class);
    target.clearCacheMessages = Utils.findRequiredViewAsType(source, R.id.clear_cashe_messages, "field 'clearCacheMessages'", TextView.class);
    target.browserSwitch = Utils.findRequiredViewAsType(source, R.id.browser_switch, "field 'browserSwitch'", SwitchDarkTheme.class);
    target.resizeUploadPhotoSwitch = Utils.findRequiredViewAsType(source, R.id.resize_upload_photo, "field 'resizeUploadPhotoSwitch'", SwitchDarkTheme.class);
    target.gifAutoPlaySwitch = Utils.findRequiredViewAsType(source, R.id.gif_auto_play_switch, "field 'gifAutoPlaySwitch'", SwitchDarkTheme.class);
    target.gifAutoPlayLayout = Utils.findRequiredViewAsType(source, R.id.gif_auto_play_layout, "field 'gifAutoPlayLayout'", RelativeLayout.class);
    target.gifAutoPlayType = Utils.findRequiredViewAsType(source, R.id.gif_auto_play_type, "field 'gifAutoPlayType'", TextView.class);
    target.bigImageLayout = Utils.findRequiredViewAsType(source, R.id.big_image_layout, "field 'bigImageLayout'", RelativeLayout.class);
    target.bigImageTv = Utils.findRequiredViewAsType(source, R.id.big_image_tv, "field 'bigImageTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingsMainActivity target = this.target;
    // Because the target is cleared below, a second unbind on the same binding throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clearCachePicasso = null;
    target.clearCacheMessages = null;
    target.browserSwitch = null;
    target.resizeUploadPhotoSwitch = null;
    target.gifAutoPlaySwitch = null;
    target.gifAutoPlayLayout = null;
    target.gifAutoPlayType = null;
    target.bigImageLayout = null;
    target.bigImageTv = null;

    // The parent clears its own fields last.
    super.unbind();
  }
}
