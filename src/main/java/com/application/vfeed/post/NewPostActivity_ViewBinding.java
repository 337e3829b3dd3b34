/*
 * Wires NewPostActivity's input field to its layout view on top of the base activity's bindings,
 * and clears it on unbind.
 */
package com.application.vfeed.post;

import android.view.View;

import butterknife.internal.Utils;

import com.application.vfeed.R;
import com.application.vfeed.activity.PlayerBaseActivity_ViewBinding;
import com.application.vfeed.utils.EditTextPaste;

public class NewPostActivity_ViewBinding extends PlayerBaseActivity_ViewBinding {
  private NewPostActivity target;

  public NewPostActivity_ViewBinding(NewPostActivity target) {
    // Uses the window's decor view as the root for the view lookup.
    this(target, target.getWindow().getDecorView());
  }

  public NewPostActivity_ViewBinding(NewPostActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if no view with this id exists or if it is not an EditTextPaste.
    target.input = Utils.findRequiredViewAsType(source, R.id.et_new_post, "field 'input'", EditTextPaste.class);
  }

  @Override
  public void unbind() {
    NewPostActivity target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.input = null;

    super.unbind();
  }
}
