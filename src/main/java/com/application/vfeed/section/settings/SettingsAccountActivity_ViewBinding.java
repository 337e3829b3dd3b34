/*
 * Links each @BindView field of SettingsAccountActivity to its view by id. The superclass binding
 * runs first for the inherited fields, then each field is looked up in the source view.
 * findRequiredViewAsType fails with an exception naming the field when an id is missing or the
 * view has the wrong type. unbind nulls every field set here and then lets the superclass clear
 * its own. A binding can be unbound only once.
 */
package com.application.vfeed.section.settings;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.application.vfeed.R;
import com.application.vfeed.activity.PlayerBaseActivity_ViewBinding;
import com.application.vfeed.utils.SwitchDarkTheme;

@SuppressWarnings("ALL")
public class SettingsAccountActivity_ViewBinding extends PlayerBaseActivity_ViewBinding {
  private SettingsAccountActivity target;

  public SettingsAccountActivity_ViewBinding(SettingsAccountActivity target) {
    // With no explicit source, views are looked up in the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SettingsAccountActivity_ViewBinding(SettingsAccountActivity target, View source) {
    // The parent binding is created first so inherited fields are bound before this class's
    // fields.
    super(target, source);

    this.target = target;

    target.changePassword = Utils.findRequiredViewAsType(source, R.id.change_password, "field 'changePassword'", TextView.class);
    target.screenName = Utils.findRequiredViewAsType(source, R.id.screen_name, "field 'screenName'", TextView.class);
    target.showInWallLayout = Utils.findRequiredViewAsType(source, R.id.show_in_wall_layout, "field 'showInWallLayout'", RelativeLayout.class);
    target.showInWallTv = Utils.findRequiredViewAsType(source, R.id.show_in_wall_tv, "field 'showInWallTv'", TextView.class);
    target.commentAccessSwitch = Utils.findRequiredViewAsType(source, R.id.comment_access_switch, "field 'commentAccessSwitch'", SwitchDarkTheme.class);
    target.commentAccessLayout = Utils.findRequiredViewAsType(source, R.id.comment_access_layout, "field 'commentAccessLayout'", RelativeLayout.class);
    target.commentFromGroupLayout = Utils.findRequiredViewAsType(source, R.id.comment_from_group_layout, "field 'commentFromGroupLayout'", RelativeLayout.class);
    target.commentFromGroupTv = Utils.findRequiredViewAsType(source, R.id.comment_from_group_tv, "field 'commentFromGroupTv'", TextView.class);
    target.newsFilter = Utils.findRequiredViewAsType(source, R.id.news_filter, "field 'newsFilter'", TextView.class);
    target.screenNameLayout = Utils.findRequiredViewAsType(source, R.id.screen_name_layout, "field 'screenNameLayout'", RelativeLayout.class);
    // Looked up without a type check because the field is declared as a plain View.
    target.deezerSection = Utils.findRequiredView(source, R.id.deezer_section, "field 'deezerSection'");
    target.editAccount = Utils.findRequiredViewAsType(source, R.id.edit_account, "field 'editAccount'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingsAccountActivity target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changePassword = null;
    target.screenName = null;
    target.showInWallLayout = null;
    target.showInWallTv = null;
    target.commentAccessSwitch = null;
    target.commentAccessLayout = null;
    target.commentFromGroupLayout = null;
    target.commentFromGroupTv = null;
    target.newsFilter = null;
    target.screenNameLayout = null;
    target.deezerSection = null;
    target.editAccount = null;

    // The parent fields are cleared after this class's own fields.
    super.unbind();
  }
}
