/*
 * Dialog in which the user picks one of three read-marking modes and toggles a write-message
 * display setting, both kept through SettingsShared. Once the layout is set and the views are
 * bound, each mode row stores the value 0, 1 or 2. updateReadStateButtons then redraws all three
 * radio buttons from the stored value, so the preference, not the last click, decides which button
 * is checked. The switch row inverts the stored boolean and the switch together.
 */
package com.application.vfeed.newProject.ui.messenger.conversations.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.application.vfeed.R;
import com.application.vfeed.section.settings.SettingsShared;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.SwitchDarkTheme;

public class SettingsDialog extends Dialog {

    @BindView(R.id.read_when_open_layout)  View readWhenOpenLayout;
    @BindView(R.id.read_when_open_radio_button) RadioButton readWhenOpenRadioButton;
    @BindView(R.id.read_when_close_layout)   View readWhenCloseLayout;
    @BindView(R.id.read_when_close_radio_button) RadioButton readWhenCloseRadioButton;
    @BindView(R.id.not_read_layout)  View notReadLayout;
    @BindView(R.id.not_read_radio_button) RadioButton notReadRadioButton;

    @BindView(R.id.show_write_message_layout) RelativeLayout showWriteMessageLayout;
    @BindView(R.id.show_write_message_switch) SwitchDarkTheme showWriteMessageSwitch;

    @BindView(R.id.main_layout) View main_layout;

    public SettingsDialog(Activity a) {
        super(a);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because Android throws when a window feature is
        // requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.read_messages_settings);
        // Binding must follow setContentView, because the bound views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);

        if(DisplayMetrics.isNightMode()) {
            main_layout.setBackgroundColor(getContext().getResources().getColor(R.color.night_mode_background));
        }

        // Brings the radio buttons in line with the stored mode before any click, so reopening the
        // dialog shows the saved choice.
        updateReadStateButtons();

        // Each row click first writes the mode and then redraws from the stored value; the redraw
        // is what unchecks the other two buttons.
        readWhenOpenLayout.setOnClickListener(v -> {
            SettingsShared.setMarkMessagesAsRead(0);
            updateReadStateButtons();
        });

        readWhenCloseLayout.setOnClickListener(v -> {
            SettingsShared.setMarkMessagesAsRead(1);
            updateReadStateButtons();
        });

        notReadLayout.setOnClickListener(v -> {
            SettingsShared.setMarkMessagesAsRead(2);
            updateReadStateButtons();
        });

        // The switch starts from the stored value; after this, clicks on the row keep the two in
        // step.
        showWriteMessageSwitch.setChecked(SettingsShared.isShowWriteMessage());

        // Both lines read the stored value before it is written, so they agree: with true stored,
        // the switch is set to false and false is then stored.
        showWriteMessageLayout.setOnClickListener(v -> {
            showWriteMessageSwitch.setChecked(!SettingsShared.isShowWriteMessage());
            SettingsShared.setShowWriteMessage(!SettingsShared.isShowWriteMessage());
        });
    }

    private void updateReadStateButtons() {
        // Any value other than 1 or 2, such as 0, falls to default and checks the first button.
        // Although the default label is written first, Java still matches 1 and 2 by value.
        switch (SettingsShared.getMarkMessagesAsRead()) {
            default:
                readWhenOpenRadioButton.setChecked(true);
                readWhenCloseRadioButton.setChecked(false);
                notReadRadioButton.setChecked(false);
                break;
            case 1:
                readWhenOpenRadioButton.setChecked(false);
                readWhenCloseRadioButton.setChecked(true);
                notReadRadioButton.setChecked(false);
                break;
            case 2:
                readWhenOpenRadioButton.setChecked(false);
                readWhenCloseRadioButton.setChecked(false);
                notReadRadioButton.setChecked(true);
                break;
        }
    }
}
