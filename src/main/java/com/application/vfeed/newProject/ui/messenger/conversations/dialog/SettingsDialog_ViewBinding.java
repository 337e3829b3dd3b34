/*
 * Binds the dialog's view fields by looking up each id in a source view, and clears them again in
 * unbind. The one-argument constructor uses the dialog window's decor view as the source, so it
 * finds the views only once content has been set. A missing id makes the required-view lookups
 * throw while binding. unbind works once; a second call throws IllegalStateException because the
 * target has already been cleared.
 */
package com.application.vfeed.newProject.ui.messenger.conversations.dialog;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.application.vfeed.R;
import com.application.vfeed.utils.SwitchDarkTheme;

public class SettingsDialog_ViewBinding implements Unbinder {
  private SettingsDialog target;

  public SettingsDialog_ViewBinding(SettingsDialog target) {
    // The decor view is the window's root and contains the layout passed to setContentView, so
    // every id below is searched there.
    this(target, target.getWindow().getDecorView());
  }

  public SettingsDialog_ViewBinding(SettingsDialog target, View source) {
    this.target = target;

    // findRequiredView returns a plain View, while the AsType variants also cast to the given
    // class. The quoted field name is used in the error raised when a view is missing.
    target.readWhenOpenLayout = Utils.findRequiredView(source, R.id.read_when_open_layout, "field 'readWhenOpenLayout'");
    target.readWhenOpenRadioButton = Utils.findRequiredViewAsType(source, R.id.read_when_open_radio_button, "field 'readWhenOpenRadioButton'", RadioButton.class);
    target.readWhenCloseLayout = Utils.findRequiredView(source, R.id.read_when_close_layout, "field 'readWhenCloseLayout'");
    target.readWhenCloseRadioButton = Utils.findRequiredViewAsType(source, R.id.read_when_close_radio_button, "field 'readWhenCloseRadioButton'", RadioButton.class);
    target.notReadLayout = Utils.findRequiredView(source, R.id.not_read_layout, "field 'notReadLayout'");
    target.notReadRadioButton = Utils.findRequiredViewAsType(source, R.id.not_read_radio_button, "field 'notReadRadioButton'", RadioButton.class);
    target.showWriteMessageLayout = Utils.findRequiredViewAsType(source, R.id.show_write_message_layout, "field 'showWriteMessageLayout'", RelativeLayout.class);
    target.showWriteMessageSwitch = Utils.findRequiredViewAsType(source, R.id.show_write_message_switch, "field 'showWriteMessageSwitch'", SwitchDarkTheme.class);
    target.main_layout = Utils.findRequiredView(source, R.id.main_layout, "field 'main_layout'");
  }

  @Override
  public void unbind() {
    // The field is copied to a local and cleared before the views are nulled, so any repeated call
    // reaches the guard and throws.
    SettingsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference the dialog holds; code that reads these fields after unbind gets
    // null.
    target.readWhenOpenLayout = null;
    target.readWhenOpenRadioButton = null;
    target.readWhenCloseLayout = null;
    target.readWhenCloseRadioButton = null;
    target.notReadLayout = null;
    target.notReadRadioButton = null;
    target.showWriteMessageLayout = null;
    target.showWriteMessageSwitch = null;
    target.main_layout = null;
  }
}
