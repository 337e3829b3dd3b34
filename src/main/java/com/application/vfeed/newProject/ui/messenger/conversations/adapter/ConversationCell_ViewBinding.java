/*
 * Binds and unbinds ConversationCell's view fields. The constructor looks up each id in the given
 * source view and stores the view on the target, and unbind clears every field and the target
 * reference. unbind may be called only once; a second call throws IllegalStateException.
 */
package com.application.vfeed.newProject.ui.messenger.conversations.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.application.vfeed.R;

/**
 * Fills the fields of ConversationCell by view id. A missing id or wrong view type makes the find
 * call throw.
 */
public class ConversationCell_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null marks the bindings as cleared.
   */
  private ConversationCell target;

  public ConversationCell_ViewBinding(ConversationCell target, View source) {
    this.target = target;

    target.main = Utils.findRequiredView(source, R.id.main, "field 'main'");
    // The AsType lookups also check the view's class; the quoted label names the field in the
    // error message.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.onlineLayout = Utils.findRequiredView(source, R.id.online_layout, "field 'onlineLayout'");
    target.onlineMobileLayout = Utils.findRequiredView(source, R.id.online_mobile_layout, "field 'onlineMobileLayout'");
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.unreadCounter = Utils.findRequiredViewAsType(source, R.id.unread_counter, "field 'unreadCounter'", TextView.class);
    target.unread = Utils.findRequiredViewAsType(source, R.id.unread, "field 'unread'", ImageView.class);
    target.favourite = Utils.findRequiredView(source, R.id.favourite, "field 'favourite'");
  }

  @Override
  public void unbind() {
    ConversationCell target = this.target;
    // This check turns a second unbind into an IllegalStateException instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main = null;
    target.image = null;
    target.onlineLayout = null;
    target.onlineMobileLayout = null;
    target.name = null;
    target.message = null;
    target.date = null;
    target.unreadCounter = null;
    target.unread = null;
    target.favourite = null;
  }
}
