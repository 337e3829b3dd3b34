/*
 * Attaches CellUser's image, name, remove icon and main layout fields to the row's views and nulls
 * all four on unbind. Image and name are checked against their widget types, while the icon and
 * layout are looked up as plain views; a missing view makes the constructor throw.
 */
package com.application.vfeed.newProject.ui.observations.userslist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.application.vfeed.R;

public class CellUser_ViewBinding implements Unbinder {
  private CellUser target;

  @UiThread
  public CellUser_ViewBinding(CellUser target, View source) {
    this.target = target;

    target.userImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'userImage'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.text_comment, "field 'userName'", TextView.class);
    target.ic_user_remove = Utils.findRequiredView(source, R.id.user_remove, "field 'ic_user_remove'");
    target.mainLayout = Utils.findRequiredView(source, R.id.layout, "field 'mainLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CellUser target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind throw above.
    this.target = null;

    target.userImage = null;
    target.userName = null;
    target.ic_user_remove = null;
    target.mainLayout = null;
  }
}
