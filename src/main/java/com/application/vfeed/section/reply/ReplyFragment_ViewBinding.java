/*
 * Fills the two view fields of ReplyFragment from an inflated view and clears them again. The
 * constructor first lets the parent binding set its own fields, then looks up the recycler and the
 * empty-state text by id; a missing or wrongly typed view fails there. unbind nulls this class's
 * fields before handing on to the parent's unbind.
 */
package com.application.vfeed.section.reply;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.application.vfeed.R;
import com.application.vfeed.activity.ProgressBarFragment_ViewBinding;

public class ReplyFragment_ViewBinding extends ProgressBarFragment_ViewBinding {
  private ReplyFragment target;

  public ReplyFragment_ViewBinding(ReplyFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.noOrdersText = Utils.findRequiredViewAsType(source, R.id.noOrdersText, "field 'noOrdersText'", TextView.class);
  }

  @Override
  public void unbind() {
    ReplyFragment target = this.target;
    // A second unbind finds the target already cleared and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noOrdersText = null;

    super.unbind();
  }
}
