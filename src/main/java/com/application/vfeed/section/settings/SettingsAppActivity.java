/*
 * Shows three switches for in-app message alerts, their sound and their vibration, and keeps each
 * one in step with a flag held by SettingsShared. onCreate sets the layout, has ButterKnife fill
 * the switch fields and sets up the slide menu. It then calls init, which copies each stored flag
 * into its switch and writes every later toggle straight back to SettingsShared.
 */
package com.application.vfeed.section.settings;

import android.os.Bundle;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.application.vfeed.R;
import com.application.vfeed.activity.SlideMenuActivity;

public class SettingsAppActivity extends SlideMenuActivity {
    @BindView(R.id.message_app)
    Switch messageApp;
    @BindView(R.id.message_app_sound)
    Switch messageAppSound;
    @BindView(R.id.message_app_vibrate)
    Switch messageAppVibrate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_app);
        ButterKnife.bind(this);
        initSlideMenu(R.color.transparent, R.color.transparent);
        init();
    }

    private void init() {
        // Each switch is set before its listener is attached, so loading the stored value does not
        // fire the listener and write the same value back.
        messageApp.setChecked(SettingsShared.isAppMessagesActive());
        messageApp.setOnCheckedChangeListener((buttonView, isChecked) -> SettingsShared.setIsAppMessagesActive(isChecked));
        messageAppSound.setChecked(SettingsShared.isSoundAppMessages());
        messageAppSound.setOnCheckedChangeListener((buttonView, isChecked) -> SettingsShared.setIsSoundAppMessages(isChecked));
        messageAppVibrate.setChecked(SettingsShared.isVibrateAppMessages());
        messageAppVibrate.setOnCheckedChangeListener((buttonView, isChecked) -> SettingsShared.setIsVibrateAppMessages(isChecked));
    }
}
