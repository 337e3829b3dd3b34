/*
 * Binds views from the CommentAnswersActivity layout into its fields with ButterKnife and clears
 * them again on unbind, on top of the bindings that PlayerBaseActivity_ViewBinding does.
 */
package com.application.vfeed.newProject.ui.post;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.application.vfeed.R;
import com.application.vfeed.activity.PlayerBaseActivity_ViewBinding;

public class CommentAnswersActivity_ViewBinding extends PlayerBaseActivity_ViewBinding {
  private CommentAnswersActivity target;

  public CommentAnswersActivity_ViewBinding(CommentAnswersActivity target) {
    // Without an explicit root, views are searched under the window's decor view, so they are
    // found only once the activity's layout is in place.
    this(target, target.getWindow().getDecorView());
  }

  public CommentAnswersActivity_ViewBinding(CommentAnswersActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent under source and names the field in the message; the
    // typed variants also check the view's class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progress_bar = Utils.findRequiredView(source, R.id.progress_bar, "field 'progress_bar'");
    target.input_layout = Utils.findRequiredView(source, R.id.input_layout, "field 'input_layout'");
    target.et_set_comment = Utils.findRequiredViewAsType(source, R.id.et_set_comment, "field 'et_set_comment'", EditText.class);
    target.attach = Utils.findRequiredView(source, R.id.attach, "field 'attach'");
  }

  @Override
  public void unbind() {
    CommentAnswersActivity target = this.target;
    // target doubles as a bound flag, so a second unbind fails here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progress_bar = null;
    target.input_layout = null;
    target.et_set_comment = null;
    target.attach = null;

    // This class's fields are cleared before the parent's unbind runs.
    super.unbind();
  }
}
