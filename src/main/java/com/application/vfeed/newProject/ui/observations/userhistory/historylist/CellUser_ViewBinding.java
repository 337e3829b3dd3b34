/*
 * Fills CellUser's image and name fields from the row's image and text_comment views when
 * constructed, and nulls both on unbind; a missing view or one of the wrong type makes the
 * constructor throw rather than leave a field null.
 */
package com.application.vfeed.newProject.ui.observations.userhistory.historylist;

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
  }

  @Override
  @CallSuper
  public void unbind() {
    CellUser target = this.target;
    // Target is cleared before the fields, so a repeated unbind stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImage = null;
    target.userName = null;
  }
}
