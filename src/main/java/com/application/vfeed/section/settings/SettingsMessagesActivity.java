/*
 * Shows the push settings screen for either direct messages or group chats, chosen by the boolean
 * "isChat" intent extra. Local switches read and write SettingsShared directly. The
 * show-text-in-push choice is loaded from the VK account.getPushSettings method and saved back
 * through account.setPushSettings, and both calls are keyed by the device's ANDROID_ID. initUI
 * wires the switches and then calls getPusSettings, whose response handler installs the
 * radio-button listeners that call setPushSettings. Chat and message text flags are always sent
 * together, so each save pairs the edited section's new value with the other section's value
 * cached in SettingsShared.
 */
package com.application.vfeed.section.settings;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.application.vfeed.R;
import com.application.vfeed.activity.SlideMenuActivity;
import com.application.vfeed.section.settings.model.settings_response.Settings;
import com.application.vfeed.section.settings.model.settings_response.SettingsResponse;
import com.application.vfeed.utils.DisplayMetrics;
import com.google.gson.Gson;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

public class SettingsMessagesActivity extends SlideMenuActivity {
    /**
     * Set once in onCreate from the intent, and false when the extra is absent. It selects which
     * SettingsShared keys, which notification channel and which server list (chat or msg) this
     * screen edits.
     */
    private boolean isChat = false;

    @BindView(R.id.system_setting)
    View system_setting;
    @BindView(R.id.push_layout)
    View push_layout;
    /**
     * Hidden until the push settings arrive, so the text radio buttons cannot be clicked before
     * they have listeners and a known state.
     */
    @BindView(R.id.push_text_settings_layout)
    View push_text_settings_layout;

    /**
     * Looked up by id in initUI rather than bound, and given click listeners only after a
     * successful getPusSettings response.
     */
    RadioButton textPushOn;
    RadioButton textPushOff;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isChat = getIntent().getBooleanExtra("isChat", false);
        setContentView(R.layout.activity_settings_messages);
        ButterKnife.bind(this);
        initSlideMenu(R.color.transparent, R.color.transparent);
        if(isChat) {
            setTitle("Групповые чаты");
        }

        initUI();

    }

    private void initUI() {
        // From Android 8.0 notifications are configured per channel, so the in-app push block is
        // hidden and this row opens the system page for the matching channel instead.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            push_layout.setVisibility(View.GONE);
            system_setting.setVisibility(View.VISIBLE);
            system_setting.setOnClickListener(v -> {
                // Navigate to notification settings for your app.
                Intent intent = new Intent(android.provider.Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                intent.putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, getPackageName());
                // Chat screens open the chat channel's page and message screens open the dialog
                // channel's page.
                intent.putExtra(android.provider.Settings.EXTRA_CHANNEL_ID, isChat ? "B_CHAT_MESSAGE_CHANNEL_ID" : "A_DIALOG_MESSAGE_CHANNEL_ID");
                startActivity(intent);
            });
        }

        Switch message_push = findViewById(R.id.message_push);
        Switch message_push_sound = findViewById(R.id.message_push_sound);
        Switch message_push_vibrate = findViewById(R.id.message_push_vibrate);
        textPushOn = findViewById(R.id.text_push_on);
        textPushOff = findViewById(R.id.text_push_off);
        // The same three switches are backed by chat keys or by message keys, and each listener
        // writes straight to SettingsShared on every toggle with no server call.
        if(isChat) {
            message_push.setChecked(SettingsShared.isPushChatMessagesActive());
            message_push.setOnCheckedChangeListener((compoundButton, b) -> SettingsShared.setIsPushChatMessagesActive(b));


            message_push_sound.setChecked(SettingsShared.isSoundPushMessagesChat());
            message_push_sound.setOnCheckedChangeListener((compoundButton, b) ->
                    SettingsShared.setIsSoundPushMessagesChat(b));

            message_push_vibrate.setChecked(SettingsShared.isVibratePushMessagesChat());
            message_push_vibrate.setOnCheckedChangeListener((compoundButton, b) ->
                    SettingsShared.setIsVibratePushMessagesChat(b));
        } else {
            message_push.setChecked(SettingsShared.isPushMessagesActive());
            message_push.setOnCheckedChangeListener((compoundButton, b) -> SettingsShared.setIsPushMessagesActive(b));


            message_push_sound.setChecked(SettingsShared.isSoundPushMessagesMsg());
            message_push_sound.setOnCheckedChangeListener((compoundButton, b) ->
                    SettingsShared.setIsSoundPushMessagesMsg(b));

            message_push_vibrate.setChecked(SettingsShared.isVibratePushMessagesMsg());
            message_push_vibrate.setOnCheckedChangeListener((compoundButton, b) ->
                    SettingsShared.setIsVibratePushMessagesMsg(b));
        }

        // Starts the asynchronous fetch of the server-side text setting; the app-level switches
        // below are wired without waiting for it.
        getPusSettings();

        // These three switches are the same on both screens and ignore isChat.
        Switch message_app = findViewById(R.id.message_app);
        message_app.setChecked(SettingsShared.isAppMessagesActive());
        message_app.setOnCheckedChangeListener((compoundButton, b) -> SettingsShared.setIsAppMessagesActive(b));

        Switch message_app_sound = findViewById(R.id.message_app_sound);
        message_app_sound.setChecked(SettingsShared.isSoundAppMessages());
        message_app_sound.setOnCheckedChangeListener((compoundButton, b) -> SettingsShared.setIsSoundAppMessages(b));

        Switch message_app_vibrate = findViewById(R.id.message_app_vibrate);
        message_app_vibrate.setChecked(SettingsShared.isVibrateAppMessages());
        message_app_vibrate.setOnCheckedChangeListener((compoundButton, b) -> SettingsShared.setIsVibrateAppMessages(b));
    }

    private void getPusSettings() {
        // Also checked on each retry, so a retry posted after the screen has started closing stops
        // here.
        if (isFinishing()) {
            return;
        }
        push_text_settings_layout.setVisibility(View.GONE);
        // The device id is Settings.Secure.ANDROID_ID, the same value setPushSettings sends, so
        // reads and writes target the same device entry.
        VKRequest request = new VKRequest("account.getPushSettings", VKParameters.from("device_id",
                android.provider.Settings.Secure.getString(DisplayMetrics.getContext().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID)));
        request.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                if (isFinishing()) {
                    return;
                }
                // The whole JSON body is parsed into SettingsResponse. When settings is null both
                // no_text flags stay false, so text is shown as on.
                SettingsResponse settingsResponse = new Gson().fromJson(response.json.toString(), SettingsResponse.class);
                Settings settings = settingsResponse.getResponse().getSettings();
                boolean chatNoText = false;
                if (settings != null && settings.getChat() != null) {
                    // A section hides text when its list contains "no_text" anywhere; e.g.
                    // ["on","no_text"] gives true, while ["on"] or a missing list gives false.
                    for (String s : settings.getChat()) {
                        if (s.equals("no_text"))
                            chatNoText = true;
                    }
                }

                boolean messageNoText = false;
                if (settings != null && settings.getMsg() != null) {
                    for (String s : settings.getMsg()) {
                        if (s.equals("no_text"))
                            messageNoText = true;
                    }
                }
                push_text_settings_layout.setVisibility(View.VISIBLE);
                if (isChat) {
                    // The server value overwrites the cached flag, so later saves from either
                    // screen pair with the fetched data.
                    SettingsShared.setIsTextInChatPushMessages(!chatNoText);
                    textPushOn.setChecked(!chatNoText);
                    textPushOff.setChecked(chatNoText);
                    // Saves are triggered by clicks, not by check-change events, so the setChecked
                    // calls above send no request. The stored message flag is resent unchanged
                    // beside the new chat flag.
                    textPushOn.setOnClickListener(v -> {
                        setPushSettings(true, SettingsShared.isTextInMsgPushMessages());
                        SettingsShared.setIsTextInChatPushMessages(true);
                        // The opposite button is cleared by hand so that only one of the pair
                        // stays checked.
                        textPushOff.setChecked(false);
                    });
                    textPushOff.setOnClickListener(v -> {
                        setPushSettings(false, SettingsShared.isTextInMsgPushMessages());
                        SettingsShared.setIsTextInChatPushMessages(false);
                        textPushOn.setChecked(false);
                    });
                } else {
                    SettingsShared.setisTextInMsgPushMessages(!messageNoText);
                    textPushOn.setChecked(!messageNoText);
                    textPushOff.setChecked(messageNoText);
                    // Mirrors the chat branch: the new message flag is sent together with the
                    // cached chat flag.
                    textPushOn.setOnClickListener(v -> {
                        setPushSettings(SettingsShared.isTextInChatPushMessages(), true);
                        SettingsShared.setisTextInMsgPushMessages(true);
                        textPushOff.setChecked(false);
                    });
                    textPushOff.setOnClickListener(v -> {
                        setPushSettings(SettingsShared.isTextInChatPushMessages(), false);
                        SettingsShared.setisTextInMsgPushMessages(false);
                        textPushOn.setChecked(false);
                    });
                }
            }

            @Override
            public void onError(VKError error) {
                if (isFinishing()) {
                    return;
                }
                // Matches the error's text form rather than a field. On a match the same fetch is
                // posted again after 500 ms, and the base listener still receives the error either
                // way.
                if (error.toString().contains("code: 6")) {
                    new Handler().postDelayed(() -> getPusSettings(), 500);
                }
                super.onError(error);
            }
        });
    }

    /**
     * chatOn and messageOn mean text is shown in that section's pushes; e.g. chatOn false and
     * messageOn true build {"msg":["on"], "chat":["on","no_text"]}.
     */
    private void setPushSettings(boolean chatOn, boolean messageOn) {
        String settings = "{\"msg\":[" + getJsonSettings(messageOn) + "], \"chat\":[" + getJsonSettings(chatOn) + "]}";

        VKRequest request = new VKRequest("account.setPushSettings",
                VKParameters.from("device_id", android.provider.Settings.Secure.getString(DisplayMetrics.getContext()
                        .getContentResolver(), android.provider.Settings.Secure.ANDROID_ID), "settings", settings));

        request.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                // Nothing extra happens on success; the click handler writes the local flag
                // regardless of the result.
                super.onComplete(response);
            }

            @Override
            public void onError(VKError error) {
                // Uses the same text match as the fetch and resends the same pair after 500 ms.
                if (error.toString().contains("code: 6")) {
                    new Handler().postDelayed(() -> setPushSettings(chatOn, messageOn), 500);
                }
                super.onError(error);
            }
        });
    }

    /**
     * Returns a fragment of JSON array items, not a whole array, and is used for both the msg and
     * chat lists. Both results keep "on"; false adds "no_text".
     */
    private String getJsonSettings(boolean messageOn) {
        return messageOn ? "\"on\"" : "\"on\",\"no_text\"";
    }
}
