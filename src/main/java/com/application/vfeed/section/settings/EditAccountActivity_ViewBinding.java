/*
 * Wires the edit-account screen's views into the fields of an EditAccountActivity and later clears
 * them. The constructor looks up each view by id in the given root, assigns it to the matching
 * field, and records the activity. unbind reverses this by dropping the activity reference and
 * nulling the same fields. The superclass binding is set up first on construction and released
 * last on unbind, so the two levels are built and torn down in nested order.
 */
package com.application.vfeed.section.settings;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.application.vfeed.R;
import com.application.vfeed.activity.PlayerBaseActivity_ViewBinding;
import com.makeramen.roundedimageview.RoundedImageView;

public class EditAccountActivity_ViewBinding extends PlayerBaseActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind; a null value marks the binding as already released.
   */
  private EditAccountActivity target;

  /**
   * Binds against the activity's window decor view, so the activity's content view must already be
   * set or every required lookup fails.
   */
  public EditAccountActivity_ViewBinding(EditAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditAccountActivity_ViewBinding(EditAccountActivity target, View source) {
    // Runs first so the superclass's fields are bound before this class's own lookups.
    super(target, source);

    this.target = target;

    // Each required lookup throws if the id is absent from source or the view is not of the stated
    // class; the quoted string names the field in that error message.
    target.inputFirstName = Utils.findRequiredViewAsType(source, R.id.input_first_name, "field 'inputFirstName'", EditText.class);
    target.inputLastName = Utils.findRequiredViewAsType(source, R.id.input_last_name, "field 'inputLastName'", EditText.class);
    target.userImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'userImage'", RoundedImageView.class);
    target.radioMale = Utils.findRequiredViewAsType(source, R.id.radio_male, "field 'radioMale'", RadioButton.class);
    target.radioFemale = Utils.findRequiredViewAsType(source, R.id.radio_female, "field 'radioFemale'", RadioButton.class);
    target.layoutMale = Utils.findRequiredViewAsType(source, R.id.layout_male, "field 'layoutMale'", RelativeLayout.class);
    target.layoutFemale = Utils.findRequiredViewAsType(source, R.id.layout_female, "field 'layoutFemale'", RelativeLayout.class);
    target.bDate = Utils.findRequiredViewAsType(source, R.id.b_date, "field 'bDate'", TextView.class);
    target.bDayType = Utils.findRequiredViewAsType(source, R.id.b_day_type, "field 'bDayType'", TextView.class);
    target.relation = Utils.findRequiredViewAsType(source, R.id.relation, "field 'relation'", TextView.class);
    target.partnerImage = Utils.findRequiredViewAsType(source, R.id.partner_image, "field 'partnerImage'", RoundedImageView.class);
    target.choosePartner = Utils.findRequiredViewAsType(source, R.id.choose_partner, "field 'choosePartner'", TextView.class);
    target.partnerLayout = Utils.findRequiredViewAsType(source, R.id.partner_layout, "field 'partnerLayout'", RelativeLayout.class);
    target.country = Utils.findRequiredViewAsType(source, R.id.country, "field 'country'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.homeTown = Utils.findRequiredViewAsType(source, R.id.home_town, "field 'homeTown'", EditText.class);
    target.scrollLayouut = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'scrollLayouut'", ScrollView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // These two are bound as plain View, so no cast is checked for them.
    target.change_name_layout = Utils.findRequiredView(source, R.id.change_name_layout, "field 'change_name_layout'");
    target.new_name_view = Utils.findRequiredViewAsType(source, R.id.new_name, "field 'new_name_view'", TextView.class);
    target.change_name_description_view = Utils.findRequiredViewAsType(source, R.id.change_name_text, "field 'change_name_description_view'", TextView.class);
    target.remove_change_name = Utils.findRequiredView(source, R.id.remove_change_name, "field 'remove_change_name'");
  }

  @Override
  public void unbind() {
    EditAccountActivity target = this.target;
    // Calling unbind a second time fails here, since the reference was already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping references to the views after unbinding.
    target.inputFirstName = null;
    target.inputLastName = null;
    target.userImage = null;
    target.radioMale = null;
    target.radioFemale = null;
    target.layoutMale = null;
    target.layoutFemale = null;
    target.bDate = null;
    target.bDayType = null;
    target.relation = null;
    target.partnerImage = null;
    target.choosePartner = null;
    target.partnerLayout = null;
    target.country = null;
    target.city = null;
    target.homeTown = null;
    target.scrollLayouut = null;
    target.progressBar = null;
    target.change_name_layout = null;
    target.new_name_view = null;
    target.change_name_description_view = null;
    target.remove_change_name = null;

    // The superclass is released after this class's fields, the reverse of construction order.
    super.unbind();
  }
}
