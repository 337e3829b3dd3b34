/*
 * Binds DialogSettingsActivity's one annotated view, sound_switch_layout, after the
 * PlayerBaseActivity_ViewBinding base has bound its own fields, and clears that view before the
 * base unbinds. The one-argument constructor searches from the window's decor view.
 */
package com.application.vfeed.section.messenger.dialog_settings;

import android.view.View;

import butterknife.internal.Utils;

import com.application.vfeed.R;
import com.application.vfeed.activity.PlayerBaseActivity_ViewBinding;

public class DialogSettingsActivity_ViewBinding extends PlayerBaseActivity_ViewBinding {
  private DialogSettingsActivity target;

  public DialogSettingsActivity_ViewBinding(DialogSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DialogSettingsActivity_ViewBinding(DialogSettingsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.sound_switch_layout = Utils.findRequiredView(source, R.id.sound_switch_layout, "field 'sound_switch_layout'");
  }

  @Override
  public void unbind() {
    DialogSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sound_switch_layout = null;

    // The base unbind runs last, after this class's field is cleared; a second unbind throws
    // before it gets here.
    super.unbind();
  }
}
