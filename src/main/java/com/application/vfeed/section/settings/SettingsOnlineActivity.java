/*
 * Edits online-presence and message-reading preferences stored in SettingsShared. Toggle rows flip
 * a boolean preference and show it on a switch. Two groups of three radio rows store small integer
 * codes, a read mode and an online mode, and then redraw their group from the stored value. The
 * online-mode redraw also starts or stops OnlineService, so every mode change, and every opening
 * of this screen, applies the current mode to the service.
 */
package com.application.vfeed.section.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.application.vfeed.R;
import com.application.vfeed.activity.SlideMenuActivity;
import com.application.vfeed.newProject.ui.always_online.OnlineService;
import com.application.vfeed.utils.SwitchDarkTheme;

public class SettingsOnlineActivity extends SlideMenuActivity {

    @BindView(R.id.standard_online_mode_radio)
    RadioButton standard_online_mode_radio;

    @BindView(R.id.standard_online_mode_layout)
    View standard_online_mode_layout;

    @BindView(R.id.always_online_radio)
    RadioButton always_online_radio;

    @BindView(R.id.always_online_layout)
    View always_online_layout;

    @BindView(R.id.invisible_mode_radio)
    RadioButton invisible_mode_radio;

    @BindView(R.id.invisible_mode_layout)
    View invisible_mode_layout;

    /**
     * The switch only displays state; clicks are handled on the enclosing row layout, and the
     * other switch and layout pairs below work the same way.
     */
    @BindView(R.id.show_write_message_switch)
    SwitchDarkTheme showWriteMessageSwitch;

    @BindView(R.id.show_write_message_layout)
    RelativeLayout showWriteMessageLayout;

    @BindView(R.id.unread_close_button_switch)
    SwitchDarkTheme showButtonCloseUnreadSwitch;

    @BindView(R.id.unread_close_button_layout)
    View showButtonCloseUnreadLayout;

    @BindView(R.id.read_button_switch)
    SwitchDarkTheme showButtonReadSwitch;

    @BindView(R.id.read_button_layout)
    View showButtonReadLayout;

    @BindView(R.id.save_unread_ids_when_spy_mode_switch)
    SwitchDarkTheme save_unread_ids_when_spy_mode_switch;

    @BindView(R.id.save_unread_ids_when_spy_mode_layout)
    View save_unread_ids_when_spy_mode_layout;

    @BindView(R.id.read_when_open_radio_button)
    RadioButton readWhenOpenRadioButton;

    @BindView(R.id.read_when_open_layout)
    View readWhenOpenLayout;

    @BindView(R.id.read_when_close_radio_button)
    RadioButton readWhenCloseRadioButton;

    @BindView(R.id.read_when_close_layout)
    View readWhenCloseLayout;

    @BindView(R.id.not_read_radio_button)
    RadioButton notReadRadioButton;

    @BindView(R.id.not_read_layout)
    View notReadLayout;

    @BindView(R.id.read_reply_switch)
    SwitchDarkTheme readReplySwitch;

    @BindView(R.id.read_reply_layout)
    View readReplyLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_online);
        ButterKnife.bind(this);
        initSlideMenu(R.color.transparent, R.color.transparent);

        initUI();
    }

    private void initUI() {
        readReplySwitch.setChecked(SettingsShared.isReadReply());
        // The stored value is read twice, both times before the setter runs, so the switch and the
        // stored flag flip together; e.g. stored false gives a checked switch and stored true. The
        // switch has no listener, so setChecked does not write back.
        readReplyLayout.setOnClickListener(v -> {
            readReplySwitch.setChecked(!SettingsShared.isReadReply());
            SettingsShared.setReadReply(!SettingsShared.isReadReply());
        });

        showWriteMessageSwitch.setChecked(SettingsShared.isShowWriteMessage());
        showWriteMessageLayout.setOnClickListener(v -> {
            showWriteMessageSwitch.setChecked(!SettingsShared.isShowWriteMessage());
            SettingsShared.setShowWriteMessage(!SettingsShared.isShowWriteMessage());
        });

        showButtonCloseUnreadSwitch.setChecked(SettingsShared.isShowButtonCloseUnread());
        showButtonCloseUnreadLayout.setOnClickListener(v -> {
            showButtonCloseUnreadSwitch.setChecked(!SettingsShared.isShowButtonCloseUnread());
            SettingsShared.setShowButtonCloseUnread(!SettingsShared.isShowButtonCloseUnread());
        });
        showButtonReadSwitch.setChecked(SettingsShared.isShowButtonRead());
        showButtonReadLayout.setOnClickListener(v -> {
            showButtonReadSwitch.setChecked(!SettingsShared.isShowButtonRead());
            SettingsShared.setShowButtonRead(!SettingsShared.isShowButtonRead());
        });

        save_unread_ids_when_spy_mode_switch.setChecked(SettingsShared.isSaveUnreadIds());
        save_unread_ids_when_spy_mode_layout.setOnClickListener(v -> {
            save_unread_ids_when_spy_mode_switch.setChecked(!SettingsShared.isSaveUnreadIds());
            SettingsShared.setSaveUnreadIds(!SettingsShared.isSaveUnreadIds());
        });

        // Draws the current read mode before any click. Code 0 checks readWhenOpenRadioButton, 1
        // checks readWhenCloseRadioButton and 2 checks notReadRadioButton.
        updateReadStateButtons();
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

        // Also called once here, so just opening the screen creates or stops OnlineService to
        // match the stored mode.
        updateOnlineModeButtons();
        standard_online_mode_layout.setOnClickListener(v -> {
            SettingsShared.setOnlineMode(0);
            updateOnlineModeButtons();
        });
        always_online_layout.setOnClickListener(v -> {
            // The codes do not follow the row order: the always-online row stores 2 and the
            // invisible row stores 1.
            SettingsShared.setOnlineMode(2);
            updateOnlineModeButtons();
        });
        invisible_mode_layout.setOnClickListener(v -> {
            SettingsShared.setOnlineMode(1);
            updateOnlineModeButtons();
        });
    }

    private void updateOnlineModeButtons() {

        // A stored value other than 0, 1 or 2 matches no case and leaves the radios as they were.
        switch (SettingsShared.getOnlineMode()) {
            case 0:
                standard_online_mode_radio.setChecked(true);
                always_online_radio.setChecked(false);
                invisible_mode_radio.setChecked(false);
                break;
            case 1:
                standard_online_mode_radio.setChecked(false);
                always_online_radio.setChecked(false);
                invisible_mode_radio.setChecked(true);
                break;
            case 2:
                standard_online_mode_radio.setChecked(false);
                always_online_radio.setChecked(true);
                invisible_mode_radio.setChecked(false);
                break;
        }

        // The service follows the radio rather than the stored code; e.g. mode 2 checks
        // always_online_radio and calls OnlineService.create(this), while modes 0 and 1 call stop.
        if(always_online_radio.isChecked()) {
            OnlineService.create(this);
        } else {
            OnlineService.stop(this);
        }
    }

    private void updateReadStateButtons() {

        // default shares the case 0 branch, so any unknown code is shown as the open option
        // without rewriting the stored value.
        switch (SettingsShared.getMarkMessagesAsRead()) {
            default:
            case 0:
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
