/*
 * Fills and later clears the three Switch fields of SettingsAppActivity, on top of the views bound
 * by PlayerBaseActivity_ViewBinding. The one-argument constructor searches from the activity
 * window's decor view. Each lookup is required, so a missing id or a view of the wrong type stops
 * binding with an exception whose message names the field.
 */
package com.application.vfeed.section.settings;

import android.view.View;
import android.widget.Switch;

import butterknife.internal.Utils;

import com.application.vfeed.R;
import com.application.vfeed.activity.PlayerBaseActivity_ViewBinding;

public class SettingsAppActivity_ViewBinding extends PlayerBaseActivity_ViewBinding {
    private SettingsAppActivity target;

    public SettingsAppActivity_ViewBinding(SettingsAppActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SettingsAppActivity_ViewBinding(SettingsAppActivity target, View source) {
        super(target, source);

        this.target = target;

        target.messageApp = Utils.findRequiredViewAsType(source, R.id.message_app, "field 'messageApp'", Switch.class);
        target.messageAppSound = Utils.findRequiredViewAsType(source, R.id.message_app_sound, "field 'messageAppSound'", Switch.class);
        target.messageAppVibrate = Utils.findRequiredViewAsType(source, R.id.message_app_vibrate, "field 'messageAppVibrate'", Switch.class);
    }

    @Override
    public void unbind() {
        SettingsAppActivity target = this.target;
        // Clearing is allowed only once: a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.messageApp = null;
        target.messageAppSound = null;
        target.messageAppVibrate = null;

        // This class's fields are nulled first, then the superclass clears its own.
        super.unbind();
    }
}
