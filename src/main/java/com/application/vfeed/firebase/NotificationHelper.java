/*
 * Builds and posts Android notifications for push events about comments, replies and messages. A
 * caller either passes a Firebase message to reply(), which parses its "place" into post type,
 * owner id and post id, or calls getUserData() with a sender id directly. getUserData() asks the
 * VK API for the user, group or chat profile and its sound setting, stores them in fields, and
 * then calls notification(), after cropping the avatar to a circle when there is one.
 * notification() builds the tap intent, applies the SettingsShared toggles and hands off to
 * createNotification(). The fields set along this asynchronous path are read later by
 * notification(), getMessengerIntent() and createNotification().
 */
package com.application.vfeed.firebase;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;
import androidx.core.app.RemoteInput;
import androidx.core.content.ContextCompat;

import com.application.vfeed.R;
import com.application.vfeed.VKinit;
import com.application.vfeed.activity.MainActivity;
import com.application.vfeed.activity.PostActivity;
import com.application.vfeed.section.messenger.messenger.MessengerActivity;
import com.application.vfeed.section.settings.SettingsShared;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.cropImage.CropBitmapCircle;
import com.google.firebase.messaging.RemoteMessage;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class NotificationHelper {
    /**
     * Only "msg", "comment" and "reply" are checked. The type picks the intent extras, the
     * notification id, the reply action and the Android O channel.
     */
    private String type;
    private String title;
    private String url;
    private String postId;
    private String userId;
    /**
     * ownerPostId, postId and typePost are set only by reply(). For other calls they stay null in
     * the intent extras.
     */
    private String ownerPostId;
    private String typePost;
    private final String FRAGMENT_LIKE = "Like";
    private final String FRAGMENT = "fragment";
    /**
     * getUserData() replaces the method and parameter name for group and chat ids and never
     * restores them. Later calls on the same instance keep the replaced values.
     */
    private String methodName = "execute.users_get";
    private String userParam = "user_ids";
    private Context context;
    private String chatUsersCount;
    private long lastSeen;
    /**
     * Starts as "0", so the messenger bundle carries "0" when the profile request gave no online
     * value.
     */
    private String online = "0";
    private String onlineMobile;
    private String sex;
    /**
     * Set by getUserData() for chat ids, then recomputed from userId in notification() before
     * createNotification() reads it.
     */
    private boolean isChat;
    private int icon;
    /**
     * Built only for "msg" on API levels above M. Once set it stays on the instance and is added
     * to every later notification this instance builds.
     */
    private NotificationCompat.Action replyAction;

    public NotificationHelper(Context context, String type, int icon) {
        this.type = type;
        this.context = context;
        this.icon = icon;
    }

    /**
     * Example: place "wall123_456" gives typePost "wall", ownerPostId "123" and postId "456".
     * "photo-5_7" gives "photo", "-5" and "7". A place of five or fewer characters, one without
     * "_" after index 0, or one with another prefix posts nothing.
     */
    public void reply(final RemoteMessage remoteMessage){
        icon = R.drawable.reply_push;
        userId = remoteMessage.getData().get("from_id");

        // Stays 0 unless the prefix is wall, photo or video, and 0 skips the request.
        int indexLap = 0;
        if(remoteMessage.getData().get("place") != null)
            if (remoteMessage.getData().get("place").length() > 5) {
                if (remoteMessage.getData().get("place").indexOf("_") > 0) {
                    String place = remoteMessage.getData().get("place");
                    if (remoteMessage.getData().get("place").substring(0, 4).equals("wall")) {
                        indexLap = 4;
                    } else if (remoteMessage.getData().get("place").substring(0, 5).equals("photo") || remoteMessage.getData().get("place").substring(0, 5).equals("video"))
                        indexLap = 5;
                    if (indexLap > 0) {
                        typePost = place.substring(0, indexLap);
                        ownerPostId = place.substring(indexLap, place.indexOf("_"));
                        postId = place.substring(place.indexOf("_") + 1);
                        getUserData(methodName, userParam, remoteMessage.getData().get("from_id"), " прокомментировал(а) вашу запись", PostActivity.class);
                    }
                }
            }
    }

    /**
     * Sorts the id into one of three kinds. "-42" becomes groups.getById with group_ids 42.
     * "2000000005" sets isChat and becomes messages.getChat with chat_id 5. "7" stays
     * execute.users_get with user_ids 7. A null or empty id does nothing. A non-numeric id without
     * a leading "-", or one beyond int range, throws NumberFormatException from Integer.valueOf.
     */
    public void getUserData(final String method, final String param, String userId, final String msgText, Class activity) {
        this.userId = userId;
        // Keeps the id before stripping, so a retry classifies it again from the start.
        final String fullUserId = userId;
        if (userId != null && !userId.isEmpty()) {
            // negative ids are groups, ids above 2000000000 are chats
            if (userId.substring(0, 1).equals("-")) {
                methodName = "groups.getById";
                userParam = "group_ids";
                userId = userId.substring(1);
            } else if (Integer.valueOf(userId) > 2000000000) {
                isChat = true;
                userId = String.valueOf(Integer.valueOf(userId) - 2000000000);
                methodName = "messages.getChat";
                userParam = "chat_id";
            }

            // Holds the stripped id (group id without "-", chat id without the offset) for the
            // listener.
            final String _userId = userId;
            // Sends the device's ANDROID_ID as device_id along with the requested profile fields.
            VKRequest vkRequest = new VKRequest(methodName, VKParameters.from(userParam, userId, "fields", "photo_100, last_seen, online, online,members_count, sex","device_id", Settings.Secure.getString(DisplayMetrics.getContext().getContentResolver(), Settings.Secure.ANDROID_ID)));
            vkRequest.executeWithListener(new VKRequest.VKRequestListener() {
                @Override
                public void onComplete(VKResponse response) {
                    try {
                        boolean sound = true;
                        // A JSON array, or an object holding key "0", carries a user or group
                        // record. Any other object is read as a chat. An empty array returns
                        // without a notification.
                        if (response.json.get("response") instanceof JSONArray || !response.json.getJSONObject("response").isNull("0")) {
                            JSONObject user;
                            if (response.json.get("response") instanceof JSONArray) {
                                if (response.json.getJSONArray("response").length() == 0)
                                    return;
                                else
                                    user = response.json.getJSONArray("response").getJSONObject(0);
                            } else
                                user = response.json.getJSONObject("response").getJSONObject("0");
                            // Tests the field, not the method parameter. Groups give name and
                            // members_count. Users give names, last_seen time, online flags and
                            // sex.
                            if (!methodName.equals("groups.getById")) {
                                url = user.getString("photo_100").toString();
                                title = user.getString("first_name") + " " + user.getString("last_name");
                                if (!user.isNull("last_seen"))
                                    lastSeen = user.getJSONObject("last_seen").getLong("time");

                                online = user.getString("online");
                                if (!user.isNull("online_mobile"))
                                    onlineMobile = user.getString("online_mobile");
                                if (!user.isNull("sex"))
                                    sex = user.getString("sex");

                            } else {
                                title = user.getString("name");
                                url = user.getString("photo_100");
                                chatUsersCount = user.getString("members_count");
                            }

                        } else {
                            // Chat photo_100 is optional. Without it url stays as before, which is
                            // null on a fresh instance.
                            title = response.json.getJSONObject("response").getString("title");
                            if (!response.json.getJSONObject("response").isNull("photo_100"))
                                url = response.json.getJSONObject("response").getString("photo_100");
                            chatUsersCount = response.json.getJSONObject("response").getString("members_count");
                        }
                        // Sound defaults to on. A "sound.conversations.items" entry whose peer_id
                        // matches decides it: 1 means on, anything else means off. For chats the
                        // match is the chat id plus 2000000000, so chat 5 matches 2000000005.
                        // Without that list, push_settings.sound decides if present.
                        if (response.json.get("response") instanceof JSONObject && !response.json.getJSONObject("response").isNull("sound")) {
                            JSONObject sounds = response.json.getJSONObject("response").getJSONObject("sound").getJSONObject("conversations");
                            if (!sounds.isNull("items")) {
                                JSONArray arr = sounds.getJSONArray("items");
                                for (int i = 0; i < arr.length(); i++) {
                                    if ((_userId != null && arr.getJSONObject(i).getString("peer_id").equals(_userId) && !isChat) || ((arr.getJSONObject(i).getInt("peer_id") == Integer.valueOf(_userId) + 2000000000 && isChat))) {
                                        if (arr.getJSONObject(i).getInt("sound") == 1) {
                                            sound = true;
                                            break;
                                        } else {
                                            sound = false;
                                            break;
                                        }
                                    }
                                }
                            }
                        } else if (response.json.get("response") instanceof JSONObject && !response.json.getJSONObject("response").isNull("push_settings") && !response.json.getJSONObject("response").getJSONObject("push_settings").isNull("sound")) {
                            if (response.json.getJSONObject("response").getJSONObject("push_settings").getInt("sound") == 1)
                                sound = true;
                            else
                                sound = false;
                        }


                        // With an avatar URL the notification is posted from the crop callback
                        // with the round bitmap. Without one it is posted at once with no large
                        // icon.
                        if (url != null) {
                            final boolean finalSound = sound;
                            new CropBitmapCircle().getCroppedBitmap(url, bitmap -> notification(title, msgText, bitmap, finalSound, activity));
                        } else
                            notification(title, msgText, null, sound, activity);
                    } catch (JSONException e) {
                        Timber.e(e);
                    }
                }

                @Override
                public void onError(VKError error) {
                    // Repeats the whole call after one second with the original arguments for as
                    // long as this error keeps coming back. Other errors post nothing.
                    if (error.toString().contains("code: 6"))
                        new Handler().postDelayed(() -> getUserData(method, param, fullUserId, msgText, activity), 1000);
                    super.onError(error);
                }
            });
        }
    }

    /**
     * Runs on the completion path of getUserData() once title, url and the profile fields are
     * filled.
     */
    private void notification(String title, String msgText, Bitmap bitmap, boolean sound, Class activity) {
        Uri SOUND = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        Intent intent = new Intent(context.getApplicationContext(), activity);
        // PostActivity receives the owner and post ids. "wall" is mapped to "post", and photo or
        // video pass through unchanged.
        if (type.equals("comment") || type.equals("reply")) {
            intent.putExtra("ownerId", ownerPostId);
            intent.putExtra("postId", postId);
            // PostActivity loads a wall post under the type "post".
            intent.putExtra("type", "wall".equals(typePost) ? "post" : typePost);
        }
        // MainActivity opens the Like fragment, and MessengerActivity receives the conversation
        // bundle. Other activities get only the post extras.
        if (activity == MainActivity.class)
            intent.putExtra(FRAGMENT, FRAGMENT_LIKE);
        else if(activity == MessengerActivity.class)
            intent = getMessengerIntent(intent);

        // Using the sender id keeps pending intents for different senders apart, because
        // FLAG_CANCEL_CURRENT replaces one with the same request code and an equal intent. A
        // non-numeric id falls back to 0.
        int requestCode;
        try {
            requestCode = Integer.valueOf(userId);
        } catch (NumberFormatException e) {
            Timber.e(e);
            requestCode = 0;
        }

        PendingIntent resultPendingIntent = null;
        try {
            resultPendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            // A non-numeric userId throws again here and lands in the outer catch, so nothing is
            // posted.
            isChat = Integer.valueOf(userId) > 2000000000 ? true : false;
            boolean soundPush=true;
            boolean vibroPush=false;

            //phone message push
            boolean isNotifiVisible = true;
            // Only messages consult settings. Sound is ANDed with the chat or dialog sound toggle,
            // and vibration comes from its toggle. Visibility uses the push toggles when no
            // activity is counted as running and the in-app toggle otherwise. Other types are
            // always shown.
            if (sound && type.equals("msg")) {
                soundPush = isChat ? SettingsShared.isSoundPushMessagesChat() : SettingsShared.isSoundPushMessagesMsg();
                sound = soundPush && sound;
                vibroPush = isChat ? SettingsShared.isVibratePushMessagesChat() : SettingsShared.isVibratePushMessagesMsg();
                if(!isAppRunning())
                    isNotifiVisible = Integer.valueOf(userId) > 2000000000 ? SettingsShared.isPushChatMessagesActive() : SettingsShared.isPushMessagesActive();
                else
                    isNotifiVisible = SettingsShared.isAppMessagesActive();
            }

            if (isNotifiVisible) {
                // All non-message notifications share id 1010, so each one replaces the last.
                // Messages use the sender id, so each conversation keeps a single notification.
                int notifiId;
                if(!type.equals("msg"))
                    notifiId = 1010;
                else
                    notifiId= Integer.valueOf(userId);
                RemoteInput remoteInput=null;
                if(type.equals("msg")) {
                    remoteInput = new RemoteInput.Builder("key_text_reply")
                            .setLabel("Ответить")
                            .build();
                    // On M and below a message gets no inline reply action.
                    if (Build.VERSION.SDK_INT>Build.VERSION_CODES.M) {
                        replyAction =
                                new NotificationCompat.Action.Builder(R.drawable.ic_fcm, "Ответить", getMsgPendingIntent(msgText))
                                        .addRemoteInput(remoteInput)
                                        .setAllowGeneratedReplies(true)
                                        .build();
                    }
                }
                // The sound Uri is null whenever sound is off, and the body goes through
                // commentCut() first.
                createNotification(title, commentCut(msgText), notifiId, icon, bitmap, (!sound) ? null : SOUND, resultPendingIntent, sound, vibroPush);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: peer 2000000005 adds chatID "5", while a user or group id adds no chatID. Profile
     * fields the request did not fill go in as null, or as 0 for lastSeen and "0" for online.
     */
    private Intent getMessengerIntent(Intent intent){
        Bundle bundle = new Bundle();
        if(Integer.valueOf(userId)>2000000000)
            bundle.putString("chatID",String.valueOf(Integer.valueOf(userId)-2000000000));
        bundle.putString("userID", userId);
        bundle.putInt("peerId",Integer.valueOf(userId));
        bundle.putString("userPhoto", url);
        bundle.putString("title", title);
        bundle.putLong("lastSeen", lastSeen);
        bundle.putString("online", online);
        bundle.putString("sex",sex);
        bundle.putString("onlineMobile", onlineMobile);
        bundle.putString("chatUsersCount",chatUsersCount);
        bundle.putString("startMessageId","");
        bundle.putBoolean("simpleMessage",true);
        intent.putExtras(bundle);

        return intent;
    }

    /**
     * Unwraps the first mention. In "[id1|Name], hi", begin is 4 and then 5, end is 9, and the
     * result is "Name" plus ", hi", giving "Name, hi". The text is left unchanged when "|" is
     * missing or at index 0, when "]" comes before it, or when "]" is the last character. Null
     * gives "".
     */
    private String commentCut(String m){
        try{
            if(m==null) return "";
            int begin=m.indexOf("|");
            int end=m.indexOf("]");
            if(begin>0)begin++;
            if(end>begin&&begin>0&&end+1<m.length())m=m.substring(begin,end)+m.substring(end+1,m.length());
        }catch(Exception e){
            e.printStackTrace();
        }
        return m;
    }
    /**
     * Running means VKinit counts at least one activity.
     */
    private boolean isAppRunning(){
        return VKinit.getCountActivity() > 0 ? true : false;
    }
    /**
     * Carries the sender id and the notification text to DirectReplyService. Every reply intent
     * shares request code 100 and the same component, so FLAG_CANCEL_CURRENT cancels the previous
     * one and only the newest extras stay live.
     */
    private PendingIntent getMsgPendingIntent(String msgId){
        Intent intent=new Intent(context.getApplicationContext(), DirectReplyService.class);
        intent.putExtra("userId", userId);
        intent.putExtra("text", msgId);
        return PendingIntent.getService(context.getApplicationContext(), 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }
    /**
     * On O and above the channel is picked by type and id. Messages use the chat channel above
     * 2000000000 and the dialog channel otherwise, comment and reply have their own channels, and
     * every other type uses the likes channel. On O and above the builder sets DEFAULT_ALL, so the
     * sound and vibration arguments are not applied there.
     */
    private void createNotification(String title, String body, int id, int icon, Bitmap bitmap, Uri sound, PendingIntent resultPendingIntent, boolean soundPush, boolean vibroPush) {
        // A message body is blanked when the text setting for this kind of conversation is off; isChat
        // is set in notification() before this call.
        if(type.equals("msg")&&((isChat&&!SettingsShared.isTextInChatPushMessages())||(!isChat&&!SettingsShared.isTextInMsgPushMessages())))body="";
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID="C_LIKES_CHANNEL_ID";
            switch (type){
                case "msg":
                    CHANNEL_ID= (Integer.valueOf(userId)>2000000000)?"B_CHAT_MESSAGE_CHANNEL_ID":"A_DIALOG_MESSAGE_CHANNEL_ID";
                break;
                case "comment":
                    CHANNEL_ID="E_COMMENTS_CHANNEL_ID";
                break;
                case "reply":
                    CHANNEL_ID="F_REPLY_COMMENTS_CHANNEL_ID";
                    break;
            }
            mBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);
            mBuilder.setContentTitle(title)
                    .setSmallIcon(icon)
                    .setContentText(body)
                    .setColor(ContextCompat.getColor(context.getApplicationContext(), R.color.colorAccent))
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setAutoCancel(true)
                    .setContentIntent(resultPendingIntent)
                    .setTicker(title);
            if(bitmap!=null)
                mBuilder.setLargeIcon(bitmap);
        } else {
            mBuilder = new NotificationCompat.Builder(context);
            mBuilder.setContentTitle(title)
                    .setSmallIcon(icon)
                    .setContentText(body)
                    .setColor(ContextCompat.getColor(context.getApplicationContext(), R.color.colorAccent))
                    .setAutoCancel(true)
                    .setContentIntent(resultPendingIntent)
                    .setTicker(title);
            if (bitmap != null)
                mBuilder.setLargeIcon(bitmap);
            // Below O, sound off clears the sound; otherwise the defaults give sound and lights,
            // with vibration unless a message has it turned off.
            if (!soundPush) {
                mBuilder.setSound(null);
                if (vibroPush)
                    mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
            } else
                mBuilder.setDefaults(!type.equals("msg") || vibroPush ? Notification.DEFAULT_ALL : Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS);
            mBuilder.setPriority(Notification.PRIORITY_HIGH);
        }
        // Also attached to non-message notifications if an earlier message on this instance built
        // the action.
        if (replyAction != null)
            mBuilder.addAction(replyAction);
        Notification notification = mBuilder.build();
        // A failure to post is logged and dropped.
        try {
            mNotificationManager.notify(id, notification);
        } catch (Exception e) {
            Timber.e(e);
        }
    }
}
