/*
 * Wires the activity's annotated fields to views found by id under a source view, and clears them
 * again on unbind. Each lookup is required: a missing id, or a view of the wrong type for
 * findRequiredViewAsType, makes the constructor throw with the quoted field name in the message.
 * The superclass constructor binds its own fields first, and unbind clears this class's fields
 * before calling super.unbind.
 */
package com.application.vfeed.post.poll;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.application.vfeed.R;
import com.application.vfeed.activity.PlayerBaseActivity_ViewBinding;

public class PollCreateActivity_ViewBinding extends PlayerBaseActivity_ViewBinding {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private PollCreateActivity target;

  public PollCreateActivity_ViewBinding(PollCreateActivity target) {
    // The window's decor view covers the whole screen, so any id in the content layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  public PollCreateActivity_ViewBinding(PollCreateActivity target, View source) {
    // The superclass binds its fields before this class binds its own.
    super(target, source);

    this.target = target;

    // If title_input is missing or is not an EditText, this line throws and no later field is
    // bound.
    target.title_input = Utils.findRequiredViewAsType(source, R.id.title_input, "field 'title_input'", EditText.class);
    target.choices_layout = Utils.findRequiredViewAsType(source, R.id.choices_layout, "field 'choices_layout'", LinearLayout.class);
    target.add_choice_button = Utils.findRequiredView(source, R.id.add_choice_button, "field 'add_choice_button'");
    target.background_title = Utils.findRequiredView(source, R.id.background_title, "field 'background_title'");
    target.choice_colors_layout = Utils.findRequiredView(source, R.id.choice_colors_layout, "field 'choice_colors_layout'");
    target.anonim_layout = Utils.findRequiredView(source, R.id.anonim_layout, "field 'anonim_layout'");
    target.anonim_check_box = Utils.findRequiredViewAsType(source, R.id.anonim_check_box, "field 'anonim_check_box'", CheckBox.class);
    target.multi_layout = Utils.findRequiredView(source, R.id.multi_layout, "field 'multi_layout'");
    target.multi_check_box = Utils.findRequiredViewAsType(source, R.id.multi_check_box, "field 'multi_check_box'", CheckBox.class);
    target.limited_time_layout = Utils.findRequiredView(source, R.id.limited_time_layout, "field 'limited_time_layout'");
    target.limited_time_check_box = Utils.findRequiredViewAsType(source, R.id.limited_time_check_box, "field 'limited_time_check_box'", CheckBox.class);
    target.date_layout = Utils.findRequiredView(source, R.id.date_layout, "field 'date_layout'");
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.time_layout = Utils.findRequiredView(source, R.id.time_layout, "field 'time_layout'");
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);

    // The ids are listed 1 to 7, so index i here lines up with index i in choice_color_buttons,
    // which choiceClick and savePoll's colour mapping depend on. Required lookups throw instead of
    // returning null, so this list holds all seven views.
    target.choice_colors = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.choice_color_1, "field 'choice_colors'"),
        Utils.findRequiredView(source, R.id.choice_color_2, "field 'choice_colors'"),
        Utils.findRequiredView(source, R.id.choice_color_3, "field 'choice_colors'"),
        Utils.findRequiredView(source, R.id.choice_color_4, "field 'choice_colors'"),
        Utils.findRequiredView(source, R.id.choice_color_5, "field 'choice_colors'"),
        Utils.findRequiredView(source, R.id.choice_color_6, "field 'choice_colors'"),
        Utils.findRequiredView(source, R.id.choice_color_7, "field 'choice_colors'"));
    target.choice_color_buttons = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.choice_color_1_button, "field 'choice_color_buttons'", RadioButton.class),
        Utils.findRequiredViewAsType(source, R.id.choice_color_2_button, "field 'choice_color_buttons'", RadioButton.class),
        Utils.findRequiredViewAsType(source, R.id.choice_color_3_button, "field 'choice_color_buttons'", RadioButton.class),
        Utils.findRequiredViewAsType(source, R.id.choice_color_4_button, "field 'choice_color_buttons'", RadioButton.class),
        Utils.findRequiredViewAsType(source, R.id.choice_color_5_button, "field 'choice_color_buttons'", RadioButton.class),
        Utils.findRequiredViewAsType(source, R.id.choice_color_6_button, "field 'choice_color_buttons'", RadioButton.class),
        Utils.findRequiredViewAsType(source, R.id.choice_color_7_button, "field 'choice_color_buttons'", RadioButton.class));
  }

  @Override
  public void unbind() {
    PollCreateActivity target = this.target;
    // A second unbind on the same instance throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so even a failure below leaves
    // unbind marked as done.
    this.target = null;

    target.title_input = null;
    target.choices_layout = null;
    target.add_choice_button = null;
    target.background_title = null;
    target.choice_colors_layout = null;
    target.anonim_layout = null;
    target.anonim_check_box = null;
    target.multi_layout = null;
    target.multi_check_box = null;
    target.limited_time_layout = null;
    target.limited_time_check_box = null;
    target.date_layout = null;
    target.date = null;
    target.time_layout = null;
    target.time = null;
    target.choice_colors = null;
    target.choice_color_buttons = null;

    // The superclass fields are cleared last, reversing the order of binding.
    super.unbind();
  }
}
