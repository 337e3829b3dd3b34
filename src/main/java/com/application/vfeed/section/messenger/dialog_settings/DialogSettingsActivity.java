/*
 * Shows per-conversation settings for the user whose id arrives as the "userId" intent extra. init
 * runs on every resume. It wires the attachments screen and the do-not-disturb and sound controls
 * through a ChatSettingsPresenter, and it stores the read, typing and expand switches in
 * SharedHelper under keys that end with the user id. The presenter is asked for push settings, and
 * setPushSettings writes them into the sound switch and the do-not-disturb label. Because init
 * repeats on each resume, a new presenter is created and attached each time, and onDestroy
 * detaches only the latest one.
 */
package com.application.vfeed.section.messenger.dialog_settings;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.application.vfeed.R;
import com.application.vfeed.post.util.DateChange;
import com.application.vfeed.section.messenger.attachments.AttachmentsDialogActivity;
import com.application.vfeed.section.messenger.chat_settings.ChatSettingsPresenter;
import com.application.vfeed.section.messenger.chat_settings.ChatSettingsView;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.PxToDp;
import com.application.vfeed.utils.ResizeWidthAnimation;
import com.application.vfeed.utils.SharedHelper;

public class DialogSettingsActivity extends ChatSettingsView {
    private String userId;
    private RelativeLayout dontDisturbLayout;
    private TextView dontDisturbTv;
    private Switch soundSwitch;
    /**
     * Replaced on each resume; click handlers read this field when tapped, so they always use the
     * newest presenter.
     */
    private ChatSettingsPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_settings);
        ButterKnife.bind(this);

        setTitle("Настройки");
        initSlideMenu(R.color.transparent,R.color.transparent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        init();
    }

    @BindView(R.id.sound_switch_layout)
    View sound_switch_layout;

    private void init(){
        // On API 26 and above the sound switch row is hidden.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O)
            sound_switch_layout.setVisibility(View.GONE);
        // Must be a decimal integer string, because it is parsed with Integer.valueOf below, which
        // throws NumberFormatException on null or other text.
        userId = getIntent().getStringExtra("userId");

        findViewById(R.id.attach_layout).setOnClickListener(v -> {
            Intent intent = new Intent(DialogSettingsActivity.this, AttachmentsDialogActivity.class);
            intent.putExtra("userId", userId);
            startActivity(intent);
        });

        dontDisturbTv = (TextView) findViewById(R.id.dont_disturb_tv);
        soundSwitch = (Switch) findViewById(R.id.sound_switch);

        dontDisturbLayout = (RelativeLayout) findViewById(R.id.dond_disturb_layout);
        dontDisturbLayout.setOnClickListener(v -> {
            // presenter is read at click time; it is assigned later in this same init, so it is
            // set before any tap can arrive.
            presenter.dialogSetDontDisturbTime(false, Integer.valueOf(userId), dontDisturbTv.getText().toString());
        });


        Switch switchSettingsId = (Switch) findViewById(R.id.settings_switch);
        TextView readCustomSwitchTv = (TextView) findViewById(R.id.read_messages_tv);
        Switch readCustomSwitch = (Switch) findViewById(R.id.read_messages_switch);
        TextView typingCustomSwitchTv = (TextView) findViewById(R.id.note_about_typing_tv);
        Switch typingCustomSwitch = (Switch) findViewById(R.id.note_about_typing_switch);
        RelativeLayout layout_setting = (RelativeLayout) findViewById(R.id.layout_setting);
        
        // The keys include the user id, so each conversation keeps its own values; the read and
        // typing switches default to on.
        readCustomSwitch.setChecked(SharedHelper.getBoolean("dialogReadMessageCustomSwitch" + userId,true));
        readCustomSwitch.setOnCheckedChangeListener((view, aBoolean) ->
            SharedHelper.set("dialogReadMessageCustomSwitch" + userId,aBoolean)
        );
        typingCustomSwitch.setChecked(SharedHelper.getBoolean("dialogNoteAboutTypingCustomSwitch" + userId,true));
        typingCustomSwitch.setOnCheckedChangeListener((view, aBoolean) ->
                SharedHelper.set("dialogNoteAboutTypingCustomSwitch" + userId,aBoolean)
        );

        PxToDp px2Dp = new PxToDp();
        // Expanded and collapsed heights of the settings block, 224 dp and 120 dp in pixels, for
        // example 448 and 240 px at a density of 2.
        int sizeMax = px2Dp.dpToPx(DisplayMetrics.getContext(), 224);
        int sizeMin = px2Dp.dpToPx(DisplayMetrics.getContext(), 120);

        // A stored true opens the block expanded at once without animation; otherwise the block
        // keeps its inflated height and the switch defaults to off.
        if(SharedHelper.getBoolean("dialogSettingsCustomSwitch" + userId,false)) {
            switchSettingsId.setChecked(true);
            layout_setting.getLayoutParams().height = sizeMax;
        }


        // Each toggle animates between the two heights and saves the new state immediately.
        switchSettingsId.setOnCheckedChangeListener((view, aBoolean) -> {
            if(aBoolean) {
                changeHeightAnimate(layout_setting,sizeMax);
            } else {
                changeHeightAnimate(layout_setting,sizeMin);
            }
            SharedHelper.set("dialogSettingsCustomSwitch" + userId, aBoolean);
        });

        presenter = new ChatSettingsPresenter();
        presenter.attach(this);
        // Reads the extra again and parses it the same way as userId.
        presenter.getPushSettings(getVkRequests(),Integer.valueOf(getIntent().getStringExtra("userId")));

        if (DisplayMetrics.isNightMode()) {
            findViewById(R.id.attach_layout).setBackgroundColor(getResources().getColor(R.color.night_mode_background));
            findViewById(R.id.layout_notifi).setBackgroundColor(getResources().getColor(R.color.night_mode_background));
            findViewById(R.id.layout_setting).setBackgroundColor(getResources().getColor(R.color.night_mode_background));
            findViewById(R.id.main_layout).setBackgroundColor(getResources().getColor(R.color.night_mode_separator));
        }
    }

    @Override
    public void setPushSettings(int sound, long disableUntil) {
        // Removing the listener first keeps the setChecked calls below from sending the loaded
        // value back through setSoundSetting.
        soundSwitch.setOnCheckedChangeListener(null);
        // A sound value other than 0 or 1 leaves the switch as it was.
        switch (sound){
            case 0:
                soundSwitch.setChecked(false);
                break;
            case 1:
                soundSwitch.setChecked(true);
                break;
        }

        // A disableUntil of 0 shows the off label, a positive value is formatted by DateChange
        // after a prefix, and a negative value shows the permanent label.
        if(disableUntil==0)
            dontDisturbTv.setText("Отключено");
        else if(disableUntil>0)
            dontDisturbTv.setText("до " + new DateChange().get(disableUntil));
        else
            dontDisturbTv.setText("навсегда");

        // Reattached only after the loaded state is shown, so only user taps reach the presenter.
        soundSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            presenter.setSoundSetting(userId,isChecked);
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is assigned in init, which runs from onResume, so it is set only if the
        // activity was resumed at least once.
        presenter.detach();
    }

    private void changeHeightAnimate(View v,int endSize) {
        // Runs a 150 ms animation that ends at endSize; callers pass the 224 dp or 120 dp height
        // in pixels.
        ResizeWidthAnimation anim = new ResizeWidthAnimation(v, v.getWidth(), endSize);
        anim.setDuration(150);
        v.startAnimation(anim);
    }
}
