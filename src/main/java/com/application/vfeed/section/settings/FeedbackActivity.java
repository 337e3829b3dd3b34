/*
 * Builds the feedback screen, where each row opens a help or contact channel: a version toast, two
 * FAQ pages, a direct message to the group identified by VFEED_GROUP_ID, a discussion topic,
 * email, that group's page and a Twitter account. onCreate binds the views, and then initUI
 * attaches one click listener per row. Contact rows go through showFaqDialog, which runs the
 * chosen action only when the user picks the send-question button and otherwise opens the FAQ
 * page. The direct-message row first fetches the group with getGroupInfo and then starts the
 * messenger with openGroupVFeedMessenger. The email and messenger hand-offs both carry the device
 * summary from getSmartPhoneInfo.
 */
package com.application.vfeed.section.settings;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.application.vfeed.R;
import com.application.vfeed.activity.SlideMenuActivity;
import com.application.vfeed.browser.Browser;
import com.application.vfeed.data.model.group.Group;
import com.application.vfeed.section.messenger.messenger.MessengerActivity;
import com.application.vfeed.utils.ClickUser;
import com.google.gson.Gson;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import org.json.JSONArray;
import org.json.JSONException;

import timber.log.Timber;

public class FeedbackActivity extends SlideMenuActivity {
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.faq)
    TextView faq;
    @BindView(R.id.faq_vfeed)
    TextView faqVFeed;
    @BindView(R.id.direct)
    TextView direct;
    @BindView(R.id.discussion_group)
    TextView discussionGroup;
    @BindView(R.id.mail)
    TextView mail;
    @BindView(R.id.vk)
    TextView vk;
    @BindView(R.id.twitter)
    TextView twitter;
    /**
     * Shared by the in-app FAQ row and the FAQ button of the confirmation dialog.
     */
    private final String FAQ_URL = "https://vk.com/vfeed_android?w=page-164161314_53875102";
    /**
     * Passed as-is to groups.getById, and negated where a peer or owner id is expected, as in the
     * vk row.
     */
    private final int VFEED_GROUP_ID = 164161314;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Binding must follow setContentView because the lookups search the window's decor view,
        // and initUI must follow binding because the listeners dereference the bound fields.
        ButterKnife.bind(this);
        initSlideMenu(R.color.transparent, R.color.transparent);
        initUI();
    }

    private void initUI() {
        version.setOnClickListener(view -> {
            String versionStr = getVersion();
            // An empty string from getVersion means the package lookup failed, so no toast is
            // shown.
            if (!versionStr.equals("")) showToast("Версия приложения: " + versionStr);
        });

        faq.setOnClickListener(view ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://vk.com/support?act=faqs"))));

        faqVFeed.setOnClickListener(view ->
                new Browser(this, FAQ_URL));

        direct.setOnClickListener(view ->
                showFaqDialog(() -> {
                    // The progress dialog is hidden in both callbacks; on success it is hidden
                    // after the messenger activity has been started.
                    showProgressDialog(true);
                    getGroupInfo(VFEED_GROUP_ID, new GroupResult() {
                        @Override
                        public void onSuccess(Group group) {
                            openGroupVFeedMessenger(group);
                            hideProgressDialog();
                        }

                        @Override
                        public void onError() {
                            hideProgressDialog();
                        }
                    });
                }));

        discussionGroup.setOnClickListener(view ->
                showFaqDialog(() ->
                        new Browser(this, "https://vk.com/topic-164161314_37352097")));

        mail.setOnClickListener(view ->
                showFaqDialog(() -> {
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    emailIntent.setData(Uri.parse("mailto:feedback@mail.example"));
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "VFeed Android question");
                    // The leading newlines leave room for the user's text above the device summary
                    // in the message body.
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "\n\n\n\n\n\n" + getSmartPhoneInfo());
                    startActivity(Intent.createChooser(emailIntent, "VFeed Android question. " + getSmartPhoneInfo()));
                }));

        vk.setOnClickListener(view ->
                showFaqDialog(() -> new ClickUser(this, -VFEED_GROUP_ID, true)));

        twitter.setOnClickListener(view ->
                showFaqDialog(() -> openTwitter("VFeedApp")));
    }

    /**
     * Combines versionName and versionCode, so name 2.1 and code 57 give "2.1 (57)". It returns an
     * empty string if the package cannot be found.
     */
    private String getVersion() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            return packageInfo.versionName + " (" + packageInfo.versionCode + ")";
        } catch (PackageManager.NameNotFoundException e) {
            Timber.e(e);
            return "";
        }
    }

    final void openGroupVFeedMessenger(Group group) {
        Intent intent = new Intent(this, MessengerActivity.class);
        Bundle b = new Bundle();
        // group conversations are addressed by the negated group id
        b.putInt("peerId", Integer.valueOf("-" + group.getId().toString()));
        b.putString("chatUsersCount", group.getMembersCount().toString());
        b.putString("userPhoto", group.getPhoto100());
        b.putString("title", group.getName());
        b.putString("startMessageId", "");
        b.putBoolean("simpleMessage", true);
        b.putString("deviceInfo", getSmartPhoneInfo());
        intent.putExtras(b);
        startActivity(intent);
    }

    private void getGroupInfo(final int group_id, final GroupResult groupResult) {
        // members_count is requested because openGroupVFeedMessenger reads the members count from
        // the returned group.
        final VKRequest vkRequest = new VKRequest("groups.getById", VKParameters.from("group_id", group_id, "fields", "members_count"));
        vkRequest.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                // Responses arriving after the activity starts finishing are dropped without
                // calling either callback.
                if (isFinishing()) return;
                try {
                    // onSuccess runs only when response is a non-empty JSON array; its first
                    // element is mapped to Group with Gson, and a JSONException reports onError.
                    if (!(response.json.isNull("response")) && response.json.get("response") instanceof JSONArray
                            && response.json.getJSONArray("response").length() > 0) {
                        Group group = new Gson().fromJson(response.json.getJSONArray("response").get(0).toString(), Group.class);
                        groupResult.onSuccess(group);
                    }
                } catch (JSONException e) {
                    Timber.e(e);
                    groupResult.onError();
                }
            }

            @Override
            public void onError(VKError error) {
                // Request-level failures from the SDK reach the caller through the same onError
                // path as parse failures.
                groupResult.onError();
            }
        });
    }

    /**
     * Produces, for example, "Model: Maker, Phone1, OS: 30, appVersion: 2.1 (57)", where OS is the
     * numeric SDK level.
     */
    private String getSmartPhoneInfo() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String appVersionCode = getVersion();
        int version = Build.VERSION.SDK_INT;
        String modelStr = manufacturer + ", " + model;
        return "Model: " + modelStr + ", OS: " + String.valueOf(version) + ", appVersion: " + appVersionCode;
    }

    private void openTwitter(String user) {
        Intent twitter;
        try {
            // Used only as a presence check: it throws when the Twitter app is not installed,
            // which selects the web profile in the catch block.
            getPackageManager().getPackageInfo("com.twitter.android", 0);
            twitter = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=" + user));
            twitter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (Exception e) {
            twitter = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/" + user));
        }

        startActivity(twitter);
    }

    /**
     * Shows a two-button confirmation before any contact action. The button labelled to send the
     * question runs result.onClick, the other opens FAQ_URL, and either one dismisses the dialog.
     * Because the dialog is cancelable, tapping outside it just closes it.
     */
    private void showFaqDialog(FaqResult result) {
        final LayoutInflater li = LayoutInflater.from(this);
        final View dialogView = li.inflate(R.layout.alert_dialog_view, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(dialogView);
        alertDialogBuilder.setCancelable(true);
        final AlertDialog alertDialog = alertDialogBuilder.create();
        ((TextView) dialogView.findViewById(R.id.title_alert))
                .setText("Вы точно прочитали раздел FAQ?");
        ((TextView) dialogView.findViewById(R.id.button_repost_in_wall))
                .setText("Вопросы по: музыке, сториз, видео, стикерам, невидимке, боту максимуму вы можете почитать в FAQ");
        TextView cancelView = dialogView.findViewById(R.id.button_cancel_alert);
        TextView okView = dialogView.findViewById(R.id.button_ok_alert);
        dialogView.findViewById(R.id.button_repost_in_message).setVisibility(View.GONE);
        cancelView.setVisibility(View.VISIBLE);
        okView.setVisibility(View.VISIBLE);

        cancelView.setText("Отправить вопрос");
        okView.setText("Открыть FAQ");

        cancelView.setOnClickListener(
                v -> {
                    // The action runs before the dialog is cancelled, so it starts while the
                    // dialog is still showing.
                    result.onClick();
                    alertDialog.cancel();
                }
        );

        okView.setOnClickListener(
                v -> {
                    new Browser(this, FAQ_URL);
                    alertDialog.cancel();
                }
        );

        alertDialog.show();
    }

    /**
     * Callback for getGroupInfo: onSuccess receives the first group parsed from the response, and
     * onError signals a request or JSON failure.
     */
    interface GroupResult {
        void onSuccess(Group group);

        void onError();
    }

    /**
     * Deferred contact action that showFaqDialog runs when the user confirms sending a question.
     */
    private interface FaqResult {
        void onClick();
    }
}
