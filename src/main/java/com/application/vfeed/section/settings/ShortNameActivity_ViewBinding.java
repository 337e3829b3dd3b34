/*
 * Wires ShortNameActivity's views. The constructor finds each view by id in the given root (the
 * window's decor view by default) and assigns it to the matching activity field; ButterKnife's
 * findRequired helpers throw if an id is absent or has the wrong type. unbind nulls those fields
 * and then lets the superclass clear its own; a second call throws because target is already null.
 */
package com.application.vfeed.section.settings;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.application.vfeed.R;
import com.application.vfeed.activity.PlayerBaseActivity_ViewBinding;

public class ShortNameActivity_ViewBinding extends PlayerBaseActivity_ViewBinding {
  private ShortNameActivity target;

  public ShortNameActivity_ViewBinding(ShortNameActivity target) {
    // Uses the whole window as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ShortNameActivity_ViewBinding(ShortNameActivity target, View source) {
    super(target, source);

    this.target = target;

    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.link = Utils.findRequiredViewAsType(source, R.id.link, "field 'link'", TextView.class);
    target.checkResult = Utils.findRequiredViewAsType(source, R.id.check_result, "field 'checkResult'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_short_name, "field 'layoutMain'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ShortNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later unbind call hits the check above.
    this.target = null;

    target.input = null;
    target.line = null;
    target.description = null;
    target.link = null;
    target.checkResult = null;
    target.progressBar = null;
    target.layoutMain = null;

    super.unbind();
  }
}
