/*
 * Binds LoginActivity's three login buttons to views looked up by id, and clears them in unbind so
 * a destroyed activity no longer keeps its views reachable.
 */
package com.application.vfeed.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.application.vfeed.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no explicit root, the window's decor view is searched, so the content view must be set
    // first, as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or is not a TextView, so the layout must contain all
    // three.
    target.buttonChooseAccount = Utils.findRequiredViewAsType(source, R.id.button_choose_account, "field 'buttonChooseAccount'", TextView.class);
    target.buttonVkLogin = Utils.findRequiredViewAsType(source, R.id.vk_login, "field 'buttonVkLogin'", TextView.class);
    target.buttonCustomLogin = Utils.findRequiredViewAsType(source, R.id.custom_login, "field 'buttonCustomLogin'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonChooseAccount = null;
    target.buttonVkLogin = null;
    target.buttonCustomLogin = null;
  }
}
