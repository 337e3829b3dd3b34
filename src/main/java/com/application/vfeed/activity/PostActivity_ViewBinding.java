/*
 * Adds PostActivity's four views to the player bindings. The super constructor binds the player
 * views first. unbind clears this class's fields before calling super.unbind, which clears the
 * player fields.
 */
package com.application.vfeed.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.application.vfeed.R;

public class PostActivity_ViewBinding extends PlayerBaseActivity_ViewBinding {
  private PostActivity target;

  @UiThread
  public PostActivity_ViewBinding(PostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostActivity_ViewBinding(PostActivity target, View source) {
    super(target, source);

    // A separate target field is kept here because the parent's field is private; it also lets
    // this unbind detect a second call.
    this.target = target;

    target.downButtonLayout = Utils.findRequiredView(source, R.id.down_button_layout, "field 'downButtonLayout'");
    target.upButtonLayout = Utils.findRequiredView(source, R.id.up_button_layout, "field 'upButtonLayout'");
    target.progress_bar = Utils.findRequiredView(source, R.id.progress_bar, "field 'progress_bar'");
    // recyclerView is cast-checked against RecyclerView; the other three are bound as plain views.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PostActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.downButtonLayout = null;
    target.upButtonLayout = null;
    target.progress_bar = null;
    target.recyclerView = null;

    super.unbind();
  }
}
