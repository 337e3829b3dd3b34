/*
 * Edits one notification category, chosen by matching the "title" intent extra against eleven
 * string resources. Each branch loads the stored show switch and the All/Friends/None choice from
 * SettingsShared. It then installs a radio handler that records the previous choice in
 * restoreChoice, stores the new one and sends account.setPushSettings with the category's server
 * key. A failed request runs the matching restore step. On Android 8.0 and later, a row opens the
 * system settings for that category's notification channel.
 */
package com.application.vfeed.section.settings;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.application.vfeed.R;
import com.application.vfeed.activity.SlideMenuActivity;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.SwitchDarkTheme;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;

public class SettingsLikesActivity extends SlideMenuActivity {
    /**
     * Carries the category's local "show" flag. Changes are saved only to SettingsShared and never
     * sent to the server.
     */
    @BindView(R.id.switch_push) SwitchDarkTheme switchShowInReply;

    /**
     * Each choice can be picked through its whole row or its radio button, and both routes run the
     * same handler.
     */
    @BindView(R.id.layout_button_all) RelativeLayout layoutAll;
    @BindView(R.id.layout_button_friends) RelativeLayout layoutFriends;
    @BindView(R.id.layout_button_no) RelativeLayout layoutNo;

    @BindView(R.id.button_all) RadioButton buttonAll;
    @BindView(R.id.button_friends) RadioButton buttonFriends;
    @BindView(R.id.button_no) RadioButton buttonNo;

    @BindView(R.id.description_tv) TextView description;

    @BindView(R.id.system_setting) View system_setting;

    /**
     * These values are stored in SettingsShared and passed to setButtons and getValue.
     */
    private final int ALL = 0;
    private final int FRIENDS = 1;
    private final int NO = 2;

    // Puts back the previous stored choice and radios if the last server request fails.
    private Runnable restoreChoice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_likes);
        ButterKnife.bind(this);
        initSlideMenu(R.color.transparent,R.color.transparent);
        // Without a title there is nothing to edit, so the screen closes. A title that matches no
        // branch leaves the radios unwired and channelId null.
        if (getIntent().getStringExtra("title") != null) {
            init(getIntent().getStringExtra("title"));
        } else
            finish();
    }


    private void init(String title) {
        setTitle(title);

        // Stays null unless a branch matched on API 26 or later, and the system-settings row
        // depends on it.
        String channelId = null;

        if (title.equals(getResources().getString(R.string.settings_likes))) {
            setSwitch(SettingsShared.isShowLikes());
            setButtons(SettingsShared.isPushLikes());
            // Worked example: the stored value is FRIENDS (1) and the user taps All. restoreChoice
            // captures 1, SettingsShared is set to 0 and the request sends key "like" with value
            // "on". If that request fails, 1 is stored again and the Friends radio is rechecked.
            buttonClick((int id) -> {
                int previous = SettingsShared.isPushLikes();
                // restoreChoice must be assigned before setSetting, because setSetting copies the
                // field at the moment it is called.
                restoreChoice = () -> { SettingsShared.setPushLikes(previous); setButtons(previous); };
                SettingsShared.setPushLikes(id);
                setSetting("like", getValue(id));
            });
            // Installed after setSwitch, so the initial setChecked does not fire this listener and
            // write the value back.
            switchChange((boolean isCheked) -> SettingsShared.setShowLikes(isCheked));
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                channelId="C_LIKES_CHANNEL_ID";
        } else if (title.equals(getResources().getString(R.string.settings_share))) {
            setSwitch(SettingsShared.isShowShare());
            setButtons(SettingsShared.isPushShare());
            // Same pattern as likes, with the Share preferences and the server key "repost".
            buttonClick((int id) -> {
                int previous = SettingsShared.isPushShare();
                restoreChoice = () -> { SettingsShared.setPushShare(previous); setButtons(previous); };
                SettingsShared.setPushShare(id);
                setSetting("repost", getValue(id));
            });
            switchChange((boolean isCheked) -> SettingsShared.setShowShare(isCheked));
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                channelId="D_DSHARE_CHANNEL_ID";
        } else if(title.equals(getResources().getString(R.string.settings_comments))) {
            setSwitch(SettingsShared.isShowComments());
            setButtons(SettingsShared.isPushComments());
            buttonClick((int id) -> {
                int previous = SettingsShared.isPushComments();
                restoreChoice = () -> { SettingsShared.setPushComments(previous); setButtons(previous); };
                SettingsShared.setPushComments(id);
                setSetting("comment", getValue(id));
            });
            switchChange((boolean isCheked) -> SettingsShared.setShowComments(isCheked));
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                channelId="E_COMMENTS_CHANNEL_ID";
        } else if(title.equals(getResources().getString(R.string.settings_reply))) {
            setSwitch(SettingsShared.isShowReply());
            setButtons(SettingsShared.isPushReply());
            buttonClick((int id) -> {
                int previous = SettingsShared.isPushReply();
                restoreChoice = () -> { SettingsShared.setPushReply(previous); setButtons(previous); };
                SettingsShared.setPushReply(id);
                setSetting("reply", getValue(id));
            });
            switchChange((boolean isCheked) -> SettingsShared.setShowReply(isCheked));
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                channelId="F_REPLY_COMMENTS_CHANNEL_ID";
        } else if(title.equals(getResources().getString(R.string.settings_reply_chat))) {
            // The reply-in-chat title uses the Mention preferences and the server key "chat".
            setSwitch(SettingsShared.isShowMention());
            setButtons(SettingsShared.isPushMention());
            buttonClick((int id) -> {
                int previous = SettingsShared.isPushMention();
                restoreChoice = () -> { SettingsShared.setPushMention(previous); setButtons(previous); };
                SettingsShared.setPushMention(id);
                setSetting("chat", getValue(id));
            });
            switchChange((boolean isCheked) -> SettingsShared.setShowMention(isCheked));
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                channelId="G_REPLY_MSG_CHANNEL_ID";
        } else if(title.equals(getResources().getString(R.string.settings_wall))) {
            // The wall title uses the NewWall preferences and the server key "wall_post".
            setSwitch(SettingsShared.isShowNewWall());
            setButtons(SettingsShared.isPushNewWall());
            buttonClick((int id) -> {
                int previous = SettingsShared.isPushNewWall();
                restoreChoice = () -> { SettingsShared.setPushNewWall(previous); setButtons(previous); };
                SettingsShared.setPushNewWall(id);
                setSetting("wall_post", getValue(id));
            });
            switchChange((boolean isCheked) -> SettingsShared.setShowNewWall(isCheked));
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                channelId="H_NEW_POST_CHANNEL_ID";
        } else if(title.equals(getResources().getString(R.string.settings_friends_requests))) {
            setSwitch(SettingsShared.isShowFriendsAdd());
            setButtons(SettingsShared.isPushFriendsAdd());
            buttonClick((int id) -> {
                int previous = SettingsShared.isPushFriendsAdd();
                restoreChoice = () -> { SettingsShared.setPushFriendsAdd(previous); setButtons(previous); };
                SettingsShared.setPushFriendsAdd(id);
                setSetting("friend", getValue(id));
            });
            switchChange((boolean isCheked) -> SettingsShared.setShowFriendsAdd(isCheked));
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                channelId="I_FRIENDS_CHANNEL_ID";
        } else if(title.equals(getResources().getString(R.string.settings_group_requests))) {
            setSwitch(SettingsShared.isShowGroupInvite());
            setButtons(SettingsShared.isPushGroupInvite());
            buttonClick((int id) -> {
                int previous = SettingsShared.isPushGroupInvite();
                restoreChoice = () -> { SettingsShared.setPushGroupInvite(previous); setButtons(previous); };
                SettingsShared.setPushGroupInvite(id);
                setSetting("group_invite", getValue(id));
            });
            switchChange((boolean isCheked) -> SettingsShared.setShowGroupInvite(isCheked));
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                channelId="J_GROUP_REQUEST_CHANNEL_ID";
        } else if(title.equals(getResources().getString(R.string.settings_photo_mention))) {
            // The photo-mention title uses the PhotoMark preferences and the server key
            // "tag_photo".
            setSwitch(SettingsShared.isShowPhotoMark());
            setButtons(SettingsShared.isPushPhotoMark());
            buttonClick((int id) -> {
                int previous = SettingsShared.isPushPhotoMark();
                restoreChoice = () -> { SettingsShared.setPushPhotoMark(previous); setButtons(previous); };
                SettingsShared.setPushPhotoMark(id);
                setSetting("tag_photo", getValue(id));
            });
            switchChange((boolean isCheked) -> SettingsShared.setShowPhotoMark(isCheked));
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                channelId="K_TAG_POHOTO_CHANNEL_ID";
        } else if(title.equals(getResources().getString(R.string.settings_birthdays))) {
            setSwitch(SettingsShared.isShowBDay());
            setButtons(SettingsShared.isPushBDay());
            buttonClick((int id) -> {
                int previous = SettingsShared.isPushBDay();
                restoreChoice = () -> { SettingsShared.setPushBDay(previous); setButtons(previous); };
                SettingsShared.setPushBDay(id);
                setSetting("birthday", getValue(id));
            });
            switchChange((boolean isCheked) -> SettingsShared.setShowBDay(isCheked));
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                channelId="L_BDAYS_CHANNEL_ID";
        } else if(title.equals(getResources().getString(R.string.settings_upcoming_events))) {
            setSwitch(SettingsShared.isShowEvents());
            setButtons(SettingsShared.isPushEvents());
            buttonClick((int id) -> {
                int previous = SettingsShared.isPushEvents();
                restoreChoice = () -> { SettingsShared.setPushEvents(previous); setButtons(previous); };
                SettingsShared.setPushEvents(id);
                setSetting("event_soon", getValue(id));
            });
            switchChange((boolean isCheked) -> SettingsShared.setShowEvents(isCheked));
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                channelId="M_EVENTS_CHANNEL_ID";
        }

        // The row is made visible and given a listener only when a channel id was chosen.
        // Otherwise its visibility stays as the layout defines it.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && channelId != null) {
            system_setting.setVisibility(View.VISIBLE);
            // Copied into an effectively final local so the lambda can capture it; channelId
            // itself is assigned in several branches.
            String finalChannelId = channelId;
            system_setting.setOnClickListener((View v) -> {
                // ACTION_CHANNEL_NOTIFICATION_SETTINGS needs both the app package and the channel
                // id extras to open the right channel page.
                Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName())
                        .putExtra(Settings.EXTRA_CHANNEL_ID, finalChannelId);
                startActivity(intent);
            });
        }

    }

    /**
     * Checks exactly one radio, unchecks the other two and sets the matching description. A type
     * outside 0 to 2 leaves the radios and text unchanged.
     */
    private void setButtons(int type) {
        switch (type) {
            case ALL:
                buttonAll.setChecked(true);
                buttonFriends.setChecked(false);
                buttonNo.setChecked(false);
                description.setText(getResources().getString(R.string.settings_show_all));
                break;
            case FRIENDS:
                buttonAll.setChecked(false);
                buttonFriends.setChecked(true);
                buttonNo.setChecked(false);
                description.setText(getResources().getString(R.string.settings_show_friends));
                break;
            case NO:
                buttonAll.setChecked(false);
                buttonFriends.setChecked(false);
                buttonNo.setChecked(true);
                description.setText(getResources().getString(R.string.settings_show_no));
                break;
        }
    }

    private void setSwitch(boolean isCheked) {
        switchShowInReply.setChecked(isCheked);
    }

    /**
     * Every listener calls l.onClick first (which stores the choice and sends the request) and
     * then updates the radios. A later request error runs the restore step, which resets the
     * radios through setButtons.
     */
    private void buttonClick(ButtonClickListener l) {
        layoutAll.setOnClickListener((View view) -> {
            l.onClick(ALL);
            buttonAll.setChecked(true);
            buttonFriends.setChecked(false);
            buttonNo.setChecked(false);
            description.setText(getResources().getString(R.string.settings_show_all));
        });

        buttonAll.setOnClickListener((View view) -> {
            l.onClick(ALL);
            buttonAll.setChecked(true);
            buttonFriends.setChecked(false);
            buttonNo.setChecked(false);
            description.setText(getResources().getString(R.string.settings_show_all));
        });

        layoutFriends.setOnClickListener((View view) -> {
            l.onClick(FRIENDS);
            buttonAll.setChecked(false);
            buttonFriends.setChecked(true);
            buttonNo.setChecked(false);
            description.setText(getResources().getString(R.string.settings_show_friends));
        });

        buttonFriends.setOnClickListener((View view) -> {
            l.onClick(FRIENDS);
            buttonAll.setChecked(false);
            buttonFriends.setChecked(true);
            buttonNo.setChecked(false);
            description.setText(getResources().getString(R.string.settings_show_friends));
        });

        layoutNo.setOnClickListener((View view) -> {
            l.onClick(NO);
            buttonAll.setChecked(false);
            buttonFriends.setChecked(false);
            buttonNo.setChecked(true);
            description.setText(getResources().getString(R.string.settings_show_no));
        });

        buttonNo.setOnClickListener((View view) -> {
            l.onClick(NO);
            buttonAll.setChecked(false);
            buttonFriends.setChecked(false);
            buttonNo.setChecked(true);
            description.setText(getResources().getString(R.string.settings_show_no));
        });
    }

    private void switchChange(SwitchChangeListener l) {
        // Adapts the switch's checked-change callback to the single-method SwitchChangeListener
        // and drops the button argument.
        switchShowInReply.setOnCheckedChangeListener((buttonView, isChecked)
                -> l.onChange(isChecked));
    }

    /**
     * Sends account.setPushSettings for this device, identified by the ANDROID_ID secure setting.
     * The response is ignored. On an error the restore step set by the click runs, putting back
     * the previous SettingsShared value and radios.
     */
    private void setSetting(String key, String value) {
        // using manual request
        VKRequest vkRequest = new VKRequest("account.setPushSettings",
                VKParameters.from("device_id",
                        Settings.Secure.getString(DisplayMetrics.getContext().getContentResolver(), "android_id"),
                        "key", key,
                        "value", value));

        // Taken as a local so each request keeps its own restore step. If the user taps again
        // before an earlier request fails, that failure restores the value captured for the
        // earlier tap, not the later one.
        final Runnable restore = restoreChoice;
        vkRequest.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onError(VKError error) {
                // Guards the case where no click has set a restore step yet.
                if (restore != null) restore.run();
            }
        });
    }

    /**
     * Maps ALL to "on", FRIENDS to "fr_of_fr" and NO to "off". Any other id falls back to "off".
     */
    private String getValue(int id) {
        String result = "off";
        switch (id) {
            case ALL:
                result = "on";
                break;
            case FRIENDS:
                result = "fr_of_fr";
                break;
            case NO:
                result = "off";
                break;
        }
        return result;
    }

    /**
     * Called with ALL, FRIENDS or NO, so each category branch only has to say how to store the
     * choice and which server key to send.
     */
    private interface  ButtonClickListener {
        void onClick(int id);
    }

    private interface SwitchChangeListener {
        void onChange(boolean isCheked);
    }
}
