/*
 * Connects the six view fields of SettingsDeezerActvity to views looked up by id in a source view,
 * and sets them back to null on unbind. The superclass binds and clears its own fields, so the
 * constructor calls super first and unbind calls super last. findRequiredView and
 * findRequiredViewAsType throw when an id is absent or has the wrong type, so the layout must
 * contain every one of these ids.
 */
package com.application.vfeed.section.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.application.vfeed.R;
import com.application.vfeed.activity.PlayerBaseActivity_ViewBinding;

public class SettingsDeezerActvity_ViewBinding extends PlayerBaseActivity_ViewBinding {
  private SettingsDeezerActvity target;

  @UiThread
  public SettingsDeezerActvity_ViewBinding(SettingsDeezerActvity target) {
    // Uses the window's decor view as the source, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsDeezerActvity_ViewBinding(SettingsDeezerActvity target, View source) {
    super(target, source);

    this.target = target;

    target.userImageView = Utils.findRequiredViewAsType(source, R.id.user_image_deezer, "field 'userImageView'", ImageView.class);
    target.usernameView = Utils.findRequiredViewAsType(source, R.id.user_name_deezer, "field 'usernameView'", TextView.class);
    target.accountStatusView = Utils.findRequiredViewAsType(source, R.id.account_status_deezer, "field 'accountStatusView'", TextView.class);
    target.faqDeezerView = Utils.findRequiredViewAsType(source, R.id.faq_deezer, "field 'faqDeezerView'", TextView.class);
    target.exitDeezerButton = Utils.findRequiredViewAsType(source, R.id.exit_button_deezer, "field 'exitDeezerButton'", TextView.class);
    // Bound as a plain View, so no type check is applied to this id.
    target.buySubscriptionLayout = Utils.findRequiredView(source, R.id.buy_subscription_layout, "field 'buySubscriptionLayout'");
  }

  @Override
  public void unbind() {
    SettingsDeezerActvity target = this.target;
    // A second unbind throws, because the first one already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImageView = null;
    target.usernameView = null;
    target.accountStatusView = null;
    target.faqDeezerView = null;
    target.exitDeezerButton = null;
    target.buySubscriptionLayout = null;

    super.unbind();
  }
}
