/*
 * Shows and edits account settings. onCreate injects the access token, binds the views, sets up
 * the slide menu and wires the listeners in initUI. The wall-post and comment-access rows only get
 * their click listeners after account.getInfo completes, so they do nothing until the server
 * values are loaded. Server-side options are changed with account.setInfo as a name/value pair,
 * and the UI is updated only when the response is "1". The comment-from-group choice is stored
 * locally through SettingsShared with no request. A password change goes through
 * account.changePassword, and the new token it returns replaces the stored account and
 * re-registers push settings. Each request is passed to registerSubscription right after it
 * starts.
 */
package com.application.vfeed.section.settings;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.application.vfeed.R;
import com.application.vfeed.VKinit;
import com.application.vfeed.activity.SlideMenuActivity;
import com.application.vfeed.firebase.PushSettings;
import com.application.vfeed.utils.AccessToken;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.SharedHelper;
import com.application.vfeed.utils.SwitchDarkTheme;
import com.vk.sdk.VKSdk;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class SettingsAccountActivity extends SlideMenuActivity {
    @BindView(R.id.change_password)
    TextView changePassword;
    @BindView(R.id.screen_name)
    TextView screenName;
    @BindView(R.id.show_in_wall_layout)
    RelativeLayout showInWallLayout;
    @BindView(R.id.show_in_wall_tv)
    TextView showInWallTv;
    @BindView(R.id.comment_access_switch)
    SwitchDarkTheme commentAccessSwitch;
    @BindView(R.id.comment_access_layout)
    RelativeLayout commentAccessLayout;
    @BindView(R.id.comment_from_group_layout)
    RelativeLayout commentFromGroupLayout;
    @BindView(R.id.comment_from_group_tv)
    TextView commentFromGroupTv;
    @BindView(R.id.news_filter)
    TextView newsFilter;
    @BindView(R.id.screen_name_layout)
    RelativeLayout screenNameLayout;
    @BindView(R.id.deezer_section)
    View deezerSection;
    @BindView(R.id.edit_account)
    TextView editAccount;

    /**
     * Filled by the injection in onCreate; it is used only when a password change returns a new
     * token.
     */
    @Inject AccessToken accessToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before initUI, and ButterKnife.bind must follow setContentView so the
        // bound ids exist in the layout.
        VKinit.getAppComponent().inject(this);
        setContentView(R.layout.activity_settings_account);
        ButterKnife.bind(this);
        initSlideMenu(R.color.transparent, R.color.transparent);

        initUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so values changed in the screens opened from here
        // (such as the short name) are shown again; "-" appears when no screen name is stored.
        setAccountData();
        screenName.setText(SharedHelper.getString("screen_name", "-"));
    }

    private void initUI() {
        changePassword.setOnClickListener(v -> {
            changePasswordDialog();
        });

        getInfo(new Result() {
            @Override
            public void onResult(boolean bool) {
                // These listeners are attached inside the getInfo callback so a dialog or toggle
                // never acts on values that were not loaded yet.
                showInWallLayout.setOnClickListener(v -> {
                    showInWallDialog();
                });

                commentAccessLayout.setOnClickListener(v -> {
                    // The wanted state is the opposite of the switch, and the switch is flipped
                    // only when the server confirms, so a failed request leaves it as it was.
                    final boolean b = !commentAccessSwitch.isChecked();
                    setCommentAccess(b, new Result() {
                        @Override
                        public void onResult(boolean bool) {
                            if (bool){
                                commentAccessSwitch.setChecked(b);
                            }
                        }
                    });
                });
            }
        });

        screenNameLayout.setOnClickListener(v -> {
            Intent intent = new Intent(this, ShortNameActivity.class);
            // The current label is passed on, which may be the "-" placeholder.
            intent.putExtra("shortName", screenName.getText().toString());
            startActivity(intent);
        });

        // The label is set from the stored choice before the row becomes clickable.
        setTextCommentOwner();
        commentFromGroupLayout.setOnClickListener(v -> {
            commentFromGroupDialog();
        });

        newsFilter.setOnClickListener(v -> startActivity(new Intent(this, NewsFilterActivity.class)));

        editAccount.setOnClickListener(v -> startActivity(new Intent(this, EditAccountActivity.class)));

        deezerSection.setOnClickListener(v -> startActivity(new Intent(this, SettingsDeezerActvity.class)));
    }

    private void commentFromGroupDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        // Reuses a time-picker dialog layout: the title and two of its rows are hidden, and the
        // "one day" and "one week" rows are relabelled as the two choices here.
        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.chat_setting_dialog_set_time, null);
        builder.setView(dialogView);
        dialogView.findViewById(R.id.title).setVisibility(View.GONE);
        dialogView.findViewById(R.id.forever).setVisibility(View.GONE);
        dialogView.findViewById(R.id.one_hour).setVisibility(View.GONE);

        TextView textViewDay = dialogView.findViewById(R.id.one_day);
        TextView textViewWeek = dialogView.findViewById(R.id.one_week);
        textViewDay.setText("Только в Моих сообществах");
        textViewWeek.setText("Везде");

        RelativeLayout addLayoutWeek = dialogView.findViewById(R.id.layout_one_week);
        RelativeLayout addLayoutDay = dialogView.findViewById(R.id.layout_one_day);
        RadioButton addRadioWeek = dialogView.findViewById(R.id.radio_one_week);
        RadioButton addRadioDay = dialogView.findViewById(R.id.radio_one_day);
        addRadioWeek.setVisibility(View.VISIBLE);
        addRadioDay.setVisibility(View.VISIBLE);

        // The "day" row means own communities only (false) and the "week" row means everywhere
        // (true); the radio buttons start from the stored value.
        if (!SettingsShared.isCommentGroupOwner()){
            addRadioDay.setChecked(true);
            addRadioWeek.setChecked(false);
        } else {
            addRadioDay.setChecked(false);
            addRadioWeek.setChecked(true);
        }

        final AlertDialog dialog = builder.create();
        // Choosing a row closes the dialog, stores the choice locally, refreshes the label and
        // syncs the radios; nothing is sent to the server.
        addLayoutWeek.setOnClickListener(v12 -> {
            dialog.cancel();
            SettingsShared.setCommentGroupOwner(true);
            setTextCommentOwner();
            addRadioDay.setChecked(false);
            addRadioWeek.setChecked(true);
        });

        addLayoutDay.setOnClickListener(v1 -> {
            dialog.cancel();
            SettingsShared.setCommentGroupOwner(false);
            setTextCommentOwner();
            addRadioDay.setChecked(true);
            addRadioWeek.setChecked(false);
        });

        dialog.show();
    }

    private void setTextCommentOwner(){
        if (SettingsShared.isCommentGroupOwner()){
            commentFromGroupTv.setText("Везде");
        } else {
            commentFromGroupTv.setText("Только в Моих сообществах");
        }
    }

    private void getInfo(Result result){
        // Asks for only the two fields this screen shows. own_posts_default 0 labels the wall as
        // all posts and any other value as own posts; no_wall_replies 0 checks the comment switch.
        VKRequest request = new VKRequest("account.getInfo", VKParameters.from("fields", "own_posts_default,no_wall_replies"));
        request.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                try {
                    JSONObject object = response.json.getJSONObject("response");
                    // A missing or null field leaves its view unchanged.
                    if (!object.isNull("own_posts_default")){
                        if (object.getInt("own_posts_default") == 0)
                            showInWallTv.setText("Все записи");
                        else
                            showInWallTv.setText("Мои записи");
                    }

                    if (!object.isNull("no_wall_replies")){
                        int value = object.getInt("no_wall_replies");
                        commentAccessSwitch.setChecked(value == 0);
                    }
                } catch (JSONException e) {
                    Timber.e(e);
                }
                // The callback reports true even after a JSON error, so the listeners are still
                // attached; only onComplete is handled, so they are attached only after a
                // completed response.
                result.onResult(true);
            }
        });
        registerSubscription(request);
    }

    private void setCommentAccess(boolean b, Result result){
        // The value is inverted: allowing comments (b true) sends no_wall_replies 0 and blocking
        // sends 1, which matches how getInfo reads the field.
        VKParameters parameters = VKParameters.from("name", "no_wall_replies", "value", !b ? 1 : 0);
        VKRequest request = new VKRequest("account.setInfo", parameters);
        request.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                try {
                    // Only a response string of exactly "1" counts as success; any other value or
                    // a parse error reports false.
                    if (response.json.getString("response").equals("1")) {
                        result.onResult(true);
                        return;
                    }
                } catch (JSONException e) {
                    Timber.e(e);
                }
                result.onResult(false);
            }
        });
        registerSubscription(request);
    }

    private void setShowInWall(boolean b, Result result){
        // Same inversion as setCommentAccess: true sends own_posts_default 0, which getInfo shows
        // as all posts, and false sends 1.
        VKParameters parameters = VKParameters.from("name", "own_posts_default", "value", !b ? 1 : 0);
        VKRequest request = new VKRequest("account.setInfo", parameters);
        request.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                try {
                    if (response.json.getString("response").equals("1")) {
                        result.onResult(true);
                        return;
                    }
                } catch (JSONException e) {
                    Timber.e(e);
                }
                result.onResult(false);
            }
        });
        registerSubscription(request);
    }

    private void showInWallDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.chat_setting_dialog_set_time, null);
        builder.setView(dialogView);
        dialogView.findViewById(R.id.title).setVisibility(View.GONE);
        dialogView.findViewById(R.id.forever).setVisibility(View.GONE);
        dialogView.findViewById(R.id.one_hour).setVisibility(View.GONE);

        TextView textViewDay = dialogView.findViewById(R.id.one_day);
        TextView textViewWeek = dialogView.findViewById(R.id.one_week);
        textViewDay.setText("Все записи");
        textViewWeek.setText("Мои записи");

        RelativeLayout addLayoutDay = dialogView.findViewById(R.id.layout_one_day);
        RelativeLayout addLayoutWeek = dialogView.findViewById(R.id.layout_one_week);
        RadioButton addRadioDay = dialogView.findViewById(R.id.radio_one_day);
        RadioButton addRadioWeek = dialogView.findViewById(R.id.radio_one_week);
        addRadioDay.setVisibility(View.VISIBLE);
        addRadioWeek.setVisibility(View.VISIBLE);

        // The preselected radio comes from the label text, so it depends on the exact strings set
        // by getInfo and by this dialog.
        if (showInWallTv.getText().toString().equals("Мои записи")){
            addRadioWeek.setChecked(true);
            addRadioDay.setChecked(false);
        } else {
            addRadioWeek.setChecked(false);
            addRadioDay.setChecked(true);
        }

        final AlertDialog dialog = builder.create();
        // The "day" row stands for all posts; the label and radios change only after the server
        // accepts the value.
        addLayoutDay.setOnClickListener(v -> {
            dialog.cancel();
            setShowInWall(true, new Result() {
                @Override
                public void onResult(boolean bool) {
                    if (bool){
                        showInWallTv.setText("Все записи");
                        addRadioWeek.setChecked(false);
                        addRadioDay.setChecked(true);
                    }
                }
            });
        });

        addLayoutWeek.setOnClickListener(v -> {
            dialog.cancel();
            setShowInWall(false, new Result() {
                @Override
                public void onResult(boolean bool) {
                    if (bool){
                        showInWallTv.setText("Мои записи");
                        addRadioWeek.setChecked(true);
                        addRadioDay.setChecked(false);
                    }
                }
            });
        });

        dialog.show();
    }

    private void changePasswordDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.dialog_change_password, null);
        builder.setView(dialogView);
        EditText oldPass = dialogView.findViewById(R.id.old_pass);
        EditText newPass = dialogView.findViewById(R.id.new_pass);
        EditText retryPass = dialogView.findViewById(R.id.retry_pass);

        builder.setPositiveButton("OK", (dialog, which) -> {
            // Nothing happens when the old or new field is empty; a mismatched repeat shows a
            // toast, and the request is sent only when the new password and its repeat are equal.
            if (oldPass.length() > 0 && newPass.length() > 0){
                if (newPass.getText().toString().equals(retryPass.getText().toString())){
                    changePasswordRequest(oldPass.getText().toString(), newPass.getText().toString());
                } else {
                    showToast("Пароли не совпадают");
                }
            }
        });

        builder.create().show();
    }

    private void changePasswordRequest(String oldPass, String newPass){
        // The two passwords are sent as given, with no length check beyond the dialog's non-empty
        // test.
        VKParameters parameters = VKParameters.from("old_password", oldPass, "new_password", newPass);
        VKRequest request = new VKRequest("account.changePassword", parameters);
        request.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                try {
                    // A successful change returns a "token" in the response. Without one, or
                    // without an injected accessToken, the flow falls through to the failure
                    // toast.
                    if (!response.json.getJSONObject("response").isNull("token")) {
                        if (accessToken != null){
                            String token = response.json.getJSONObject("response").getString("token");
                            String ownerId = SharedHelper.getString("ownerId", "");

                            // Re-login with the new token issued after the password change
                            VKSdk.logout();
                            // The stored account for this owner id is replaced: removed, added
                            // again with the new token, then set as the current token, before push
                            // registration is redone with it.
                            accessToken.removeAccount(ownerId);
                            accessToken.addNewAccount(token, ownerId);
                            accessToken.set(DisplayMetrics.getContext(), token);
                            PushSettings settings = new PushSettings();
                            settings.register(SettingsAccountActivity.this);

                            // The reply can arrive after the activity starts finishing, so toasts
                            // are shown only while it is still active.
                            if (!isFinishing())
                                showToast("Пароль успешно изменен");
                            return;
                        }
                    }
                } catch (JSONException e) {
                    Timber.e(e);
                }
                if (!isFinishing())
                    showToast("Пароль не изменен");
            }

            @Override
            public void onError(VKError error) {
                // A request error shows the same failure message as a reply without a token.
                if (!isFinishing())
                    showToast("Пароль не изменен");
            }
        });
        registerSubscription(request);
    }

    /**
     * Callback used by the requests above to report success or failure to the code that started
     * them.
     */
    private interface Result{
        void onResult(boolean bool);
    }
}
