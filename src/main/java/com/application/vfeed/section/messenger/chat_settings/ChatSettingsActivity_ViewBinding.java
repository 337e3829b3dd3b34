/*
 * Binds the recyclerView field of ChatSettingsActivity to the view with id recyclerView, on top of
 * the bindings of the parent binding class, and clears that field again on unbind.
 */
package com.application.vfeed.section.messenger.chat_settings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.application.vfeed.R;
import com.application.vfeed.activity.PlayerBaseActivity_ViewBinding;

public class ChatSettingsActivity_ViewBinding extends PlayerBaseActivity_ViewBinding {
  private ChatSettingsActivity target;

  public ChatSettingsActivity_ViewBinding(ChatSettingsActivity target) {
    // With no source view given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ChatSettingsActivity_ViewBinding(ChatSettingsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChatSettingsActivity target = this.target;
    // A second unbind fails, because target is set to null during the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
