/*
 * ButterKnife binding for AddUserCell. The constructor assigns the five annotated view fields from
 * the row view and fails if an id is missing or holds the wrong class. unbind sets those fields
 * back to null.
 */
package com.application.vfeed.section.messenger.chat_settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.application.vfeed.R;

public class AddUserCell_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null target marks the bindings as cleared.
   */
  private AddUserCell target;

  @UiThread
  public AddUserCell_ViewBinding(AddUserCell target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.message_up, "field 'subtitle'", TextView.class);
    target.nameCenter = Utils.findRequiredViewAsType(source, R.id.name_center, "field 'nameCenter'", TextView.class);
    target.online_mobile_layout = Utils.findRequiredView(source, R.id.online_mobile_layout, "field 'online_mobile_layout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AddUserCell target = this.target;
    // A second call to unbind therefore throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.name = null;
    target.subtitle = null;
    target.nameCenter = null;
    target.online_mobile_layout = null;
  }
}
