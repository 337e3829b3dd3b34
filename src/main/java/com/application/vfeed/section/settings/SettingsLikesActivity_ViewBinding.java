/*
 * Copies views from a layout into the widget fields of SettingsLikesActivity and clears them again
 * on unbind. The one-argument constructor searches the activity window's decor view, so it only
 * works after the content view is set. Each lookup goes by resource id through ButterKnife's
 * Utils, which fails when a required view is absent or has another type, and the parent binding
 * handles its own fields first. unbind drops the stored target, nulls every field, and then lets
 * the parent clear its fields.
 */
package com.application.vfeed.section.settings;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.application.vfeed.R;
import com.application.vfeed.activity.PlayerBaseActivity_ViewBinding;
import com.application.vfeed.utils.SwitchDarkTheme;

public class SettingsLikesActivity_ViewBinding extends PlayerBaseActivity_ViewBinding {
  private SettingsLikesActivity target;

  public SettingsLikesActivity_ViewBinding(SettingsLikesActivity target) {
    // Delegates with the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public SettingsLikesActivity_ViewBinding(SettingsLikesActivity target, View source) {
    // The parent binding runs first, so inherited fields are bound before these.
    super(target, source);

    this.target = target;

    target.buttonAll = Utils.findRequiredViewAsType(source, R.id.button_all, "field 'buttonAll'", RadioButton.class);
    target.buttonFriends = Utils.findRequiredViewAsType(source, R.id.button_friends, "field 'buttonFriends'", RadioButton.class);
    target.buttonNo = Utils.findRequiredViewAsType(source, R.id.button_no, "field 'buttonNo'", RadioButton.class);
    target.layoutAll = Utils.findRequiredViewAsType(source, R.id.layout_button_all, "field 'layoutAll'", RelativeLayout.class);
    target.layoutFriends = Utils.findRequiredViewAsType(source, R.id.layout_button_friends, "field 'layoutFriends'", RelativeLayout.class);
    target.layoutNo = Utils.findRequiredViewAsType(source, R.id.layout_button_no, "field 'layoutNo'", RelativeLayout.class);
    target.switchShowInReply = Utils.findRequiredViewAsType(source, R.id.switch_push, "field 'switchShowInReply'", SwitchDarkTheme.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description_tv, "field 'description'", TextView.class);
    // Bound as a plain View, so only its presence is checked, not its type.
    target.system_setting = Utils.findRequiredView(source, R.id.system_setting, "field 'system_setting'");
  }

  @Override
  public void unbind() {
    SettingsLikesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before nulling the fields makes a second unbind throw instead of running
    // twice.
    this.target = null;

    target.buttonAll = null;
    target.buttonFriends = null;
    target.buttonNo = null;
    target.layoutAll = null;
    target.layoutFriends = null;
    target.layoutNo = null;
    target.switchShowInReply = null;
    target.description = null;
    target.system_setting = null;

    // The parent's fields are cleared only after this class's own.
    super.unbind();
  }
}
