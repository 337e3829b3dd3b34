/*
 * Presents a hub of notification categories, where tapping a row opens a detail screen. The
 * message and group-chat rows both open SettingsMessagesActivity and differ only by the "isChat"
 * extra. Most other rows open SettingsLikesActivity and pass the category's display name as the
 * "title" extra, and the in-app row opens SettingsAppActivity. No state is held here; every row
 * only starts an activity.
 */
package com.application.vfeed.section.settings;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.application.vfeed.R;
import com.application.vfeed.activity.SlideMenuActivity;

public class SettingsNotificationsActivity extends SlideMenuActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_notifications);
        ButterKnife.bind(this);

        initSlideMenu(R.color.transparent, R.color.transparent);

        // Rows are looked up with findViewById in initUI, so every id used there must exist in
        // activity_settings_notifications, or the lookup returns null and setting the listener
        // fails.
        initUI();
    }

    private void initUI(){
        // No extra is set, so SettingsMessagesActivity reads isChat as false and shows
        // direct-message settings.
        findViewById(R.id.messages_notification_settings)
                .setOnClickListener(v -> startActivity(new Intent(SettingsNotificationsActivity.this, SettingsMessagesActivity.class)));

        findViewById(R.id.chats_notification_settings)
                .setOnClickListener(v ->
                {
                    // isChat true switches the shared screen to group-chat keys, channel and
                    // title.
                    Intent intent = new Intent(SettingsNotificationsActivity.this, SettingsMessagesActivity.class);
                    intent.putExtra("isChat", true);
                    startActivity(intent);
                });

        findViewById(R.id.likes_notification_settings)
                .setOnClickListener(v ->
                {
                    // From here on each row reuses SettingsLikesActivity, and the only difference
                    // is the "title" string, read from resources at click time so it follows the
                    // current locale.
                    Intent intent = new Intent(SettingsNotificationsActivity.this, SettingsLikesActivity.class);
                    intent.putExtra("title", getResources().getString(R.string.settings_likes));
                    startActivity(intent);
                });

        // Each click builds a fresh Intent, so one row's title extra never carries over to another
        // row.
        findViewById(R.id.share_notifications_settings)
                .setOnClickListener(v ->
                {
                    Intent intent = new Intent(SettingsNotificationsActivity.this, SettingsLikesActivity.class);
                    intent.putExtra("title", getResources().getString(R.string.settings_share));
                    startActivity(intent);
                });

        findViewById(R.id.comment_notifications_settings)
                .setOnClickListener(v ->
                {
                    Intent intent = new Intent(SettingsNotificationsActivity.this, SettingsLikesActivity.class);
                    intent.putExtra("title", getResources().getString(R.string.settings_comments));
                    startActivity(intent);
                });

        findViewById(R.id.mention_notifications_settings)
                .setOnClickListener(v ->
                {
                    Intent intent = new Intent(SettingsNotificationsActivity.this, SettingsLikesActivity.class);
                    intent.putExtra("title", getResources().getString(R.string.settings_reply));
                    startActivity(intent);
                });

        findViewById(R.id.mention_chat_notifications_settings)
                .setOnClickListener(v ->
                {
                    // Same target as the previous row, but with the settings_reply_chat string, so
                    // the two rows differ only in that extra.
                    Intent intent = new Intent(SettingsNotificationsActivity.this, SettingsLikesActivity.class);
                    intent.putExtra("title", getResources().getString(R.string.settings_reply_chat));
                    startActivity(intent);
                });

        findViewById(R.id.wall_notifications_settings)
                .setOnClickListener(v ->
                {
                    Intent intent = new Intent(SettingsNotificationsActivity.this, SettingsLikesActivity.class);
                    intent.putExtra("title", getResources().getString(R.string.settings_wall));
                    startActivity(intent);
                });

        findViewById(R.id.friends_request_notifications_settings)
                .setOnClickListener(v ->
                {
                    Intent intent = new Intent(SettingsNotificationsActivity.this, SettingsLikesActivity.class);
                    intent.putExtra("title", getResources().getString(R.string.settings_friends_requests));
                    startActivity(intent);
                });

        findViewById(R.id.invitation_notifications_settings)
                .setOnClickListener(v ->
                {
                    Intent intent = new Intent(SettingsNotificationsActivity.this, SettingsLikesActivity.class);
                    intent.putExtra("title", getResources().getString(R.string.settings_group_requests));
                    startActivity(intent);
                });

        findViewById(R.id.photo_mention_notifications_settings)
                .setOnClickListener(v ->
                {
                    Intent intent = new Intent(SettingsNotificationsActivity.this, SettingsLikesActivity.class);
                    intent.putExtra("title", getResources().getString(R.string.settings_photo_mention));
                    startActivity(intent);
                });

        findViewById(R.id.bday_notifications_settings)
                .setOnClickListener(v ->
                {
                    Intent intent = new Intent(SettingsNotificationsActivity.this, SettingsLikesActivity.class);
                    intent.putExtra("title", getResources().getString(R.string.settings_birthdays));
                    startActivity(intent);
                });

        findViewById(R.id.settings_upcoming_events)
                .setOnClickListener(v ->
                {
                    // This row's view id lacks the _notifications_settings suffix used by its
                    // neighbours, but it still opens SettingsLikesActivity with its own title.
                    Intent intent = new Intent(SettingsNotificationsActivity.this, SettingsLikesActivity.class);
                    intent.putExtra("title", getResources().getString(R.string.settings_upcoming_events));
                    startActivity(intent);
                });

        // The in-app row opens SettingsAppActivity with no extras.
        findViewById(R.id.inapp_notification_settings)
                .setOnClickListener(v -> startActivity(new Intent(SettingsNotificationsActivity.this, SettingsAppActivity.class)));

    }
}
