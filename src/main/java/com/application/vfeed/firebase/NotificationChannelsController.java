/*
 * Registers the app's notification channel groups and channels with the system
 * NotificationManager. createChannels is the single entry point. It stops early when the manager
 * is unavailable or when the events channel already exists. Otherwise it creates three groups,
 * then thirteen channels that each point at one of those groups, and finally deletes a fixed list
 * of other channel IDs. createGroup and createChannel are thin wrappers over the framework calls,
 * and every channel gets the same importance, vibration and light settings.
 */
package com.application.vfeed.firebase;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.content.ContextCompat;

import com.application.vfeed.R;

public class NotificationChannelsController {

    /**
     * Public channel IDs are what callers pass when posting a notification, so each one must match
     * an ID registered in createChannels for the notification to use that channel.
     */
    public static final String LIKES_CHANNEL_ID = "C_LIKES_CHANNEL_ID";
    private static final String LIKES_CHANNEL_NAME = "Отметки «Мне нравится»";

    public static final String COMMENTS_CHANNEL_ID = "E_COMMENTS_CHANNEL_ID";
    private static final String COMMENTS_CHANNEL_NAME = "Комментарии";

    public static final String REPLY_COMMENTS_CHANNEL_ID = "F_REPLY_COMMENTS_CHANNEL_ID";
    private static final String REPLY_COMMENTS_CHANNEL_NAME = "Упоминания и ответы";

    public static final String SHARE_CHANNEL_ID = "D_DSHARE_CHANNEL_ID";
    private static final String SHARE_CHANNEL_NAME = "Поделились Вашей записью";

    public static final String DIALOG_MESSAGE_CHANNEL_ID = "A_DIALOG_MESSAGE_CHANNEL_ID";
    private static final String DIALOG_MESSAGE_CHANNEL_NAME = "Личные сообщения";

    public static final String CHAT_MESSAGE_CHANNEL_ID = "B_CHAT_MESSAGE_CHANNEL_ID";
    private static final String CHAT_MESSAGE_CHANNEL_NAME = "Групповые чаты";

    public static final String REPLY_MSG_CHANNEL_ID = "G_REPLY_MSG_CHANNEL_ID";
    private static final String REPLY_MSG_CHANNEL_NAME = "Упоминания в беседе";

    public static final String NEW_POST_CHANNEL_ID = "H_NEW_POST_CHANNEL_ID";
    private static final String NEW_POST_CHANNEL_NAME = "Записи на стене";

    public static final String FRIENDS_CHANNEL_ID = "I_FRIENDS_CHANNEL_ID";
    private static final String FRIENDS_CHANNEL_NAME = "Заявки в друзья";

    public static final String GROUP_REQUEST_CHANNEL_ID = "J_GROUP_REQUEST_CHANNEL_ID";
    private static final String GROUP_REQUEST_CHANNEL_NAME = "Приглашения в сообщества";

    public static final String TAG_POHOTO_CHANNEL_ID = "K_TAG_POHOTO_CHANNEL_ID";
    private static final String TAG_POHOTO_CHANNEL_NAME = "Отметки на фотографиях";

    public static final String BDAYS_CHANNEL_ID = "L_BDAYS_CHANNEL_ID";
    private static final String BDAYS_CHANNEL_NAME = "Дни рождения";


    /**
     * Group IDs are package-private; createChannel links channels to these groups through
     * setGroup.
     */
    static final String MESSAGES_GROUP_ID = "A_MESSAGES_GROUP_ID";
    private static final String MESSAGES_GROUP_NAME = "СООБЩЕНИЯ";

    public static final String EVENTS_CHANNEL_ID = "M_EVENTS_CHANNEL_ID";
    private static final String EVENTS_CHANNEL_NAME = "Ближайшие мероприятия";

    static final String FEEDBACK_GROUP_ID = "B_FEEDBACK_GROUP_ID";
    private static final String FEEDBACK_GROUP_NAME = "ОБРАТНАЯ СВЯЗЬ";

    static final String EVENTS_GROUP_ID = "C_EVENTS_GROUP_ID";
    private static final String EVENTS_GROUP_NAME = "СОБЫТИЯ";

    /**
     * Can be called on every start: after one full run, the events-channel check returns early, so
     * groups, channels and deletions are not applied again.
     */
    public static void createChannels(Context context)
    {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        // The events channel is created last, so finding it is taken as a sign that the whole set
        // exists. A channel added to this list later will not be created on devices that already
        // have the events channel.
        NotificationChannel channel = notificationManager.getNotificationChannel(EVENTS_CHANNEL_ID);

        if (channel != null) {
            return;
        }

        // Groups are registered before any channel, so each channel's group ID refers to a group
        // that already exists.
        createGroup(notificationManager, MESSAGES_GROUP_ID, MESSAGES_GROUP_NAME);
        createGroup(notificationManager, FEEDBACK_GROUP_ID, FEEDBACK_GROUP_NAME);
        createGroup(notificationManager, EVENTS_GROUP_ID, EVENTS_GROUP_NAME);

        // Channels are added in this order: two message channels, then six feedback channels, then
        // five event channels.
        createChannel(context, notificationManager, MESSAGES_GROUP_ID, DIALOG_MESSAGE_CHANNEL_ID,
                DIALOG_MESSAGE_CHANNEL_NAME);
        createChannel(context, notificationManager, MESSAGES_GROUP_ID, CHAT_MESSAGE_CHANNEL_ID,
                CHAT_MESSAGE_CHANNEL_NAME);

        createChannel(context, notificationManager, FEEDBACK_GROUP_ID, LIKES_CHANNEL_ID,
                LIKES_CHANNEL_NAME);
        createChannel(context, notificationManager, FEEDBACK_GROUP_ID, SHARE_CHANNEL_ID,
                SHARE_CHANNEL_NAME);
        createChannel(context, notificationManager, FEEDBACK_GROUP_ID, COMMENTS_CHANNEL_ID,
                COMMENTS_CHANNEL_NAME);
        createChannel(context, notificationManager, FEEDBACK_GROUP_ID, REPLY_COMMENTS_CHANNEL_ID,
                REPLY_COMMENTS_CHANNEL_NAME);
        createChannel(context, notificationManager, FEEDBACK_GROUP_ID, REPLY_MSG_CHANNEL_ID,
                REPLY_MSG_CHANNEL_NAME);
        createChannel(context, notificationManager, FEEDBACK_GROUP_ID, NEW_POST_CHANNEL_ID,
                NEW_POST_CHANNEL_NAME);

        createChannel(context, notificationManager, EVENTS_GROUP_ID, FRIENDS_CHANNEL_ID,
                FRIENDS_CHANNEL_NAME);
        createChannel(context, notificationManager, EVENTS_GROUP_ID, GROUP_REQUEST_CHANNEL_ID,
                GROUP_REQUEST_CHANNEL_NAME);
        createChannel(context, notificationManager, EVENTS_GROUP_ID, TAG_POHOTO_CHANNEL_ID,
                TAG_POHOTO_CHANNEL_NAME);
        createChannel(context, notificationManager, EVENTS_GROUP_ID, BDAYS_CHANNEL_ID,
                BDAYS_CHANNEL_NAME);

        // This must stay the last creation call, because the early-return check above depends on
        // this channel being created only after all the others.
        createChannel(context, notificationManager, EVENTS_GROUP_ID, EVENTS_CHANNEL_ID,
                EVENTS_CHANNEL_NAME);


        // Deletion runs only on the pass that creates the channels, never on later calls that
        // return early.
        deleteChannels(notificationManager);
    }


    private static void createGroup(NotificationManager manager, String groupId, String groupName)
    {
        // The group name is the heading shown above its channels in the system notification
        // settings.
        NotificationChannelGroup channelGroup = new NotificationChannelGroup(groupId, groupName);

        manager.createNotificationChannelGroup(channelGroup);
    }

    private static void createChannel(Context context, NotificationManager manager,
                                      String groupId, String channelId, String channelName)
    {
        // With IMPORTANCE_HIGH, notifications make a sound and may appear as heads-up. Once the
        // channel exists, the user controls its importance, and creating it again with the same ID
        // does not change that.
        NotificationChannel channel = new NotificationChannel(channelId, channelName,
                NotificationManager.IMPORTANCE_HIGH);

        channel.setGroup(groupId);
        // The description reuses the channel name, so both show the same text in settings.
        channel.setDescription(channelName);
        channel.enableVibration(true);
        channel.enableLights(true);
        // The colour resource is resolved once, at creation time. Changing the resource later does
        // not update channels that already exist.
        channel.setLightColor(ContextCompat.getColor(context.getApplicationContext(),
                R.color.colorAccent));

        manager.createNotificationChannel(channel);
    }

    /**
     * Removes channels registered under these exact IDs so they no longer appear in the app's
     * notification settings. Each string must match the stored ID exactly, including the number of
     * underscores.
     */
    private static void deleteChannels(NotificationManager manager) {
        manager.deleteNotificationChannel("Push notifications_10");
        manager.deleteNotificationChannel("Push notifications__7");
        manager.deleteNotificationChannel("Push notifications_11");
        manager.deleteNotificationChannel("Push notifications__8");
        manager.deleteNotificationChannel("Push notifications__10");
        manager.deleteNotificationChannel("Push notifications___7");
        manager.deleteNotificationChannel("Push notifications___11");
        manager.deleteNotificationChannel("Push notifications___8");
        manager.deleteNotificationChannel("Push sdf");

    }
}
