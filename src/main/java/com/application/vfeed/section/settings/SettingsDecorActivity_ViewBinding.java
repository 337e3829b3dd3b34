/*
 * Fills and later clears the eleven view fields of SettingsDecorActivity, on top of the views
 * bound by PlayerBaseActivity_ViewBinding. The one-argument constructor searches from the activity
 * window's decor view. Each lookup is required, so a missing id stops binding with an exception
 * that names the field.
 */
package com.application.vfeed.section.settings;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.application.vfeed.R;
import com.application.vfeed.activity.PlayerBaseActivity_ViewBinding;
import com.makeramen.roundedimageview.RoundedImageView;

public class SettingsDecorActivity_ViewBinding extends PlayerBaseActivity_ViewBinding {
    private SettingsDecorActivity target;

    public SettingsDecorActivity_ViewBinding(SettingsDecorActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SettingsDecorActivity_ViewBinding(SettingsDecorActivity target, View source) {
        super(target, source);

        this.target = target;

        // Fields declared as plain View use findRequiredView, which needs no cast. The TextView,
        // Switch and RoundedImageView fields use findRequiredViewAsType, which also fails when the
        // view found has the wrong type.
        target.themeLayout = Utils.findRequiredView(source, R.id.theme_layout, "field 'themeLayout'");
        target.themeTv = Utils.findRequiredViewAsType(source, R.id.theme, "field 'themeTv'", TextView.class);
        target.fontSizeLayout = Utils.findRequiredView(source, R.id.font_size_layout, "field 'fontSizeLayout'");
        target.fontSizeTv = Utils.findRequiredViewAsType(source, R.id.font_size, "field 'fontSizeTv'", TextView.class);
        target.barBackground = Utils.findRequiredView(source, R.id.bar_background_tv, "field 'barBackground'");
        target.userImage = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'userImage'", RoundedImageView.class);
        target.userImageLayout = Utils.findRequiredView(source, R.id.user_image_layout, "field 'userImageLayout'");
        target.messengerBackground = Utils.findRequiredView(source, R.id.dialog_image_layout, "field 'messengerBackground'");
        target.messengerImage = Utils.findRequiredViewAsType(source, R.id.dialog_image, "field 'messengerImage'", RoundedImageView.class);
        target.emodji_bottom_bar_layout = Utils.findRequiredView(source, R.id.emodji_bottom_bar_layout, "field 'emodji_bottom_bar_layout'");
        target.emodji_bottom_bar_switch = Utils.findRequiredViewAsType(source, R.id.emodji_bottom_bar_switch, "field 'emodji_bottom_bar_switch'", Switch.class);
    }

    @Override
    public void unbind() {
        SettingsDecorActivity target = this.target;
        // Clearing is allowed only once: a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.themeLayout = null;
        target.themeTv = null;
        target.fontSizeLayout = null;
        target.fontSizeTv = null;
        target.barBackground = null;
        target.userImage = null;
        target.userImageLayout = null;
        target.messengerBackground = null;
        target.messengerImage = null;
        target.emodji_bottom_bar_layout = null;
        target.emodji_bottom_bar_switch = null;

        // The superclass clears its own bindings only after all eleven fields here have been
        // nulled.
        super.unbind();
    }
}
