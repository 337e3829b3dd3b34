/*
 * Finds each settings row and its switch or radio button in the given root view by resource id and
 * stores them into the activity's fields, after the superclass has bound its own views. unbind
 * later clears those same fields and then hands off to the superclass. The constructor and unbind
 * must stay paired: every field assigned in the constructor is nulled in unbind, so adding a view
 * means editing both lists.
 */
package com.application.vfeed.section.settings;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.application.vfeed.R;
import com.application.vfeed.activity.PlayerBaseActivity_ViewBinding;
import com.application.vfeed.utils.SwitchDarkTheme;

/**
 * Binds only the fields listed below; views declared for the parent activity type are bound by the
 * superclass constructor and released by super.unbind().
 */
public class SettingsOnlineActivity_ViewBinding extends PlayerBaseActivity_ViewBinding {
  /**
   * Kept until unbind so the activity's fields can be cleared; once it is null the binding counts
   * as cleared.
   */
  private SettingsOnlineActivity target;

  /**
   * Searches the window's decor view, so it must run after the activity has set its content view,
   * or the required lookups below fail with an exception.
   */
  public SettingsOnlineActivity_ViewBinding(SettingsOnlineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root view, so a caller can bind against a subtree instead of the whole
   * window.
   */
  public SettingsOnlineActivity_ViewBinding(SettingsOnlineActivity target, View source) {
    // Superclass views are bound first, so a failure there stops this constructor before any field
    // of this class is set.
    super(target, source);

    // Stored before the lookups so unbind can find the activity later.
    this.target = target;

    // findRequiredView throws if the id is absent from source, and the quoted field name only
    // labels that error; row containers like this one are kept as plain View, while their switches
    // and radio buttons are cast to concrete types.
    target.readReplyLayout = Utils.findRequiredView(source, R.id.read_reply_layout, "field 'readReplyLayout'");
    // findRequiredViewAsType also checks that the found view can be cast to SwitchDarkTheme, and
    // fails with the field name if the layout uses another widget for this id.
    target.readReplySwitch = Utils.findRequiredViewAsType(source, R.id.read_reply_switch, "field 'readReplySwitch'", SwitchDarkTheme.class);
    // Unlike the other row containers this one is typed as RelativeLayout, so the layout must keep
    // that class, or a subclass of it, for this id.
    target.showWriteMessageLayout = Utils.findRequiredViewAsType(source, R.id.show_write_message_layout, "field 'showWriteMessageLayout'", RelativeLayout.class);
    target.showWriteMessageSwitch = Utils.findRequiredViewAsType(source, R.id.show_write_message_switch, "field 'showWriteMessageSwitch'", SwitchDarkTheme.class);
    target.readWhenOpenLayout = Utils.findRequiredView(source, R.id.read_when_open_layout, "field 'readWhenOpenLayout'");
    target.readWhenOpenRadioButton = Utils.findRequiredViewAsType(source, R.id.read_when_open_radio_button, "field 'readWhenOpenRadioButton'", RadioButton.class);
    target.readWhenCloseLayout = Utils.findRequiredView(source, R.id.read_when_close_layout, "field 'readWhenCloseLayout'");
    target.readWhenCloseRadioButton = Utils.findRequiredViewAsType(source, R.id.read_when_close_radio_button, "field 'readWhenCloseRadioButton'", RadioButton.class);
    target.notReadLayout = Utils.findRequiredView(source, R.id.not_read_layout, "field 'notReadLayout'");
    target.notReadRadioButton = Utils.findRequiredViewAsType(source, R.id.not_read_radio_button, "field 'notReadRadioButton'", RadioButton.class);
    // The field name and resource id differ here: showButtonCloseUnreadLayout is filled from
    // R.id.unread_close_button_layout, so renaming one side does not rename the other.
    target.showButtonCloseUnreadLayout = Utils.findRequiredView(source, R.id.unread_close_button_layout, "field 'showButtonCloseUnreadLayout'");
    target.showButtonCloseUnreadSwitch = Utils.findRequiredViewAsType(source, R.id.unread_close_button_switch, "field 'showButtonCloseUnreadSwitch'", SwitchDarkTheme.class);
    target.showButtonReadLayout = Utils.findRequiredView(source, R.id.read_button_layout, "field 'showButtonReadLayout'");
    target.showButtonReadSwitch = Utils.findRequiredViewAsType(source, R.id.read_button_switch, "field 'showButtonReadSwitch'", SwitchDarkTheme.class);
    target.save_unread_ids_when_spy_mode_layout = Utils.findRequiredView(source, R.id.save_unread_ids_when_spy_mode_layout, "field 'save_unread_ids_when_spy_mode_layout'");
    target.save_unread_ids_when_spy_mode_switch = Utils.findRequiredViewAsType(source, R.id.save_unread_ids_when_spy_mode_switch, "field 'save_unread_ids_when_spy_mode_switch'", SwitchDarkTheme.class);
    target.standard_online_mode_layout = Utils.findRequiredView(source, R.id.standard_online_mode_layout, "field 'standard_online_mode_layout'");
    target.standard_online_mode_radio = Utils.findRequiredViewAsType(source, R.id.standard_online_mode_radio, "field 'standard_online_mode_radio'", RadioButton.class);
    target.always_online_layout = Utils.findRequiredView(source, R.id.always_online_layout, "field 'always_online_layout'");
    target.always_online_radio = Utils.findRequiredViewAsType(source, R.id.always_online_radio, "field 'always_online_radio'", RadioButton.class);
    target.invisible_mode_layout = Utils.findRequiredView(source, R.id.invisible_mode_layout, "field 'invisible_mode_layout'");
    target.invisible_mode_radio = Utils.findRequiredViewAsType(source, R.id.invisible_mode_radio, "field 'invisible_mode_radio'", RadioButton.class);
  }

  /**
   * Drops the activity's references to the views bound above, then lets the superclass drop its
   * own.
   */
  @Override
  public void unbind() {
    SettingsOnlineActivity target = this.target;
    // A second call fails here instead of running super.unbind() twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the check above catches any repeated call.
    this.target = null;

    target.readReplyLayout = null;
    target.readReplySwitch = null;
    target.showWriteMessageLayout = null;
    target.showWriteMessageSwitch = null;
    target.readWhenOpenLayout = null;
    target.readWhenOpenRadioButton = null;
    target.readWhenCloseLayout = null;
    target.readWhenCloseRadioButton = null;
    target.notReadLayout = null;
    target.notReadRadioButton = null;
    target.showButtonCloseUnreadLayout = null;
    target.showButtonCloseUnreadSwitch = null;
    target.showButtonReadLayout = null;
    target.showButtonReadSwitch = null;
    target.save_unread_ids_when_spy_mode_layout = null;
    target.save_unread_ids_when_spy_mode_switch = null;
    target.standard_online_mode_layout = null;
    target.standard_online_mode_radio = null;
    target.always_online_layout = null;
    target.always_online_radio = null;
    target.invisible_mode_layout = null;
    target.invisible_mode_radio = null;

    // Runs last, so the superclass views are released after this class's views, the reverse of the
    // order used in the constructor.
    super.unbind();
  }
}
