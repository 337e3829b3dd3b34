/*
 * Wires TextSizeActivity's slider and sample text view by id from the given root into the activity
 * fields, using helpers that throw if a view is absent or of the wrong type. unbind nulls both
 * fields before the superclass clears its own, and throws if called a second time.
 */
package com.application.vfeed.section.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.application.vfeed.R;
import com.application.vfeed.activity.PlayerBaseActivity_ViewBinding;
import com.github.channguyen.rsv.RangeSliderView;

public class TextSizeActivity_ViewBinding extends PlayerBaseActivity_ViewBinding {
  private TextSizeActivity target;

  public TextSizeActivity_ViewBinding(TextSizeActivity target) {
    // Searches the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public TextSizeActivity_ViewBinding(TextSizeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.text_size_bar = Utils.findRequiredViewAsType(source, R.id.text_size_bar, "field 'text_size_bar'", RangeSliderView.class);
    target.text_example_view = Utils.findRequiredViewAsType(source, R.id.text_example, "field 'text_example_view'", TextView.class);
  }

  @Override
  public void unbind() {
    TextSizeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here makes a repeated unbind fail the check above.
    this.target = null;

    target.text_size_bar = null;
    target.text_example_view = null;

    super.unbind();
  }
}
