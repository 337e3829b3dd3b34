/*
 * Binds the three views that SettingsMessagesActivity declares with @BindView, after the parent
 * binding has bound its own views from the same source view. unbind clears those fields and then
 * hands off to the parent. Because target is nulled on the first call, a second unbind throws
 * IllegalStateException.
 */
package com.application.vfeed.section.settings;

import android.view.View;

import butterknife.internal.Utils;

import com.application.vfeed.R;
import com.application.vfeed.activity.PlayerBaseActivity_ViewBinding;

public class SettingsMessagesActivity_ViewBinding extends PlayerBaseActivity_ViewBinding {
  private SettingsMessagesActivity target;

  public SettingsMessagesActivity_ViewBinding(SettingsMessagesActivity target) {
    // Uses the activity window's decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  public SettingsMessagesActivity_ViewBinding(SettingsMessagesActivity target, View source) {
    super(target, source);

    this.target = target;

    target.system_setting = Utils.findRequiredView(source, R.id.system_setting, "field 'system_setting'");
    target.push_layout = Utils.findRequiredView(source, R.id.push_layout, "field 'push_layout'");
    target.push_text_settings_layout = Utils.findRequiredView(source, R.id.push_text_settings_layout, "field 'push_text_settings_layout'");
  }

  @Override
  public void unbind() {
    SettingsMessagesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.system_setting = null;
    target.push_layout = null;
    target.push_text_settings_layout = null;

    super.unbind();
  }
}
