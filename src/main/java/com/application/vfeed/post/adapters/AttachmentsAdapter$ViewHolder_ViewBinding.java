/*
 * Binds the four views of an AttachmentsAdapter row into the holder's fields and clears them again
 * on unbind.
 */
package com.application.vfeed.post.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.application.vfeed.R;

public class AttachmentsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AttachmentsAdapter.ViewHolder target;

  public AttachmentsAdapter$ViewHolder_ViewBinding(AttachmentsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with the field name in its message when the view is missing or of the
    // wrong type.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.sizeDateView = Utils.findRequiredViewAsType(source, R.id.size_date, "field 'sizeDateView'", TextView.class);
    target.extView = Utils.findRequiredViewAsType(source, R.id.ext, "field 'extView'", TextView.class);
    target.image_doc = Utils.findRequiredViewAsType(source, R.id.image_doc, "field 'image_doc'", ImageView.class);
  }

  @Override
  public void unbind() {
    AttachmentsAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target is set to null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.sizeDateView = null;
    target.extView = null;
    target.image_doc = null;
  }
}
