/*
 * Connects UserCell's annotated fields to views found by id under the row's root view, checking
 * each one and casting it to its field type, and clears them on unbind. After unbind the binding
 * no longer holds the cell.
 */
package com.application.vfeed.section.messenger.chat_settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.application.vfeed.R;

public class UserCell_ViewBinding implements Unbinder {
  private UserCell target;

  public UserCell_ViewBinding(UserCell target, View source) {
    this.target = target;

    // Each lookup throws during construction if the id is missing from the layout or the view has
    // another type, rather than leaving a null field.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.onlineLayout = Utils.findRequiredViewAsType(source, R.id.online_layout, "field 'onlineLayout'", RelativeLayout.class);
    target.onlineMobileLayout = Utils.findRequiredViewAsType(source, R.id.online_mobile_layout, "field 'onlineMobileLayout'", RelativeLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.message_up, "field 'subtitle'", TextView.class);
    target.nameCenter = Utils.findRequiredViewAsType(source, R.id.name_center, "field 'nameCenter'", TextView.class);
    target.userRemove = Utils.findRequiredViewAsType(source, R.id.user_remove, "field 'userRemove'", ImageView.class);
    // main and main_layout are declared as plain View, so no type check is made for them.
    target.main = Utils.findRequiredView(source, R.id.main, "field 'main'");
    target.main_layout = Utils.findRequiredView(source, R.id.main_layout, "field 'main_layout'");
  }

  @Override
  public void unbind() {
    UserCell target = this.target;
    // A second unbind throws, because the first one already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.onlineLayout = null;
    target.onlineMobileLayout = null;
    target.name = null;
    target.subtitle = null;
    target.nameCenter = null;
    target.userRemove = null;
    target.main = null;
    target.main_layout = null;
  }
}
