/*
 * ButterKnife binding for ChatCell. The constructor looks up each annotated view in the cell's
 * root view and assigns it to the matching field, and unbind clears those fields again. The
 * lookups go through Utils.findRequiredView and findRequiredViewAsType, so a missing id or a view
 * of the wrong class makes construction fail instead of leaving a null field. The message strings
 * name the field being bound.
 */
package com.application.vfeed.section.messenger.chat_settings;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.application.vfeed.R;

public class ChatCell_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, and its null value is what marks the
   * bindings as cleared.
   */
  private ChatCell target;

  @UiThread
  public ChatCell_ViewBinding(ChatCell target, View source) {
    this.target = target;

    // sound_switch_layout, layout_chat and scroll_view are declared as plain View in ChatCell, so
    // they use findRequiredView with no class argument.
    target.sound_switch_layout = Utils.findRequiredView(source, R.id.sound_switch_layout, "field 'sound_switch_layout'");
    // The view with id image_layout must be a CardView, or this lookup fails.
    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.image_layout, "field 'imageLayout'", CardView.class);
    target.leaveChat = Utils.findRequiredViewAsType(source, R.id.leave_chat, "field 'leaveChat'", RelativeLayout.class);
    target.chatPhoto = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'chatPhoto'", ImageView.class);
    target.chatPhoto2 = Utils.findRequiredViewAsType(source, R.id.chat_2, "field 'chatPhoto2'", ImageView.class);
    target.chatPhoto3 = Utils.findRequiredViewAsType(source, R.id.chat_3, "field 'chatPhoto3'", ImageView.class);
    target.chatPhoto4 = Utils.findRequiredViewAsType(source, R.id.chat_4, "field 'chatPhoto4'", ImageView.class);
    target.chatName = Utils.findRequiredViewAsType(source, R.id.name_chat_et, "field 'chatName'", EditText.class);
    target.attachLayout = Utils.findRequiredViewAsType(source, R.id.attach_layout, "field 'attachLayout'", RelativeLayout.class);
    target.dontDisturbTv = Utils.findRequiredViewAsType(source, R.id.dont_disturb_tv, "field 'dontDisturbTv'", TextView.class);
    target.soundSwitch = Utils.findRequiredViewAsType(source, R.id.sound_switch, "field 'soundSwitch'", Switch.class);
    target.dontDisturbLayout = Utils.findRequiredViewAsType(source, R.id.dond_disturb_layout, "field 'dontDisturbLayout'", RelativeLayout.class);
    target.layout_chat = Utils.findRequiredView(source, R.id.layout_chat, "field 'layout_chat'");
    target.scroll_view = Utils.findRequiredView(source, R.id.scroll_view, "field 'scroll_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled first, so a second unbind throws instead of
    // repeating the work.
    ChatCell target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After the view fields are nulled, bindView on this cell would meet null views.
    target.sound_switch_layout = null;
    target.imageLayout = null;
    target.leaveChat = null;
    target.chatPhoto = null;
    target.chatPhoto2 = null;
    target.chatPhoto3 = null;
    target.chatPhoto4 = null;
    target.chatName = null;
    target.attachLayout = null;
    target.dontDisturbTv = null;
    target.soundSwitch = null;
    target.dontDisturbLayout = null;
    target.layout_chat = null;
    target.scroll_view = null;
  }
}
