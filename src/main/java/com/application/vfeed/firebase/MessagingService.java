package com.application.vfeed.firebase;

import com.application.vfeed.R;
import com.application.vfeed.activity.MainActivity;
import com.application.vfeed.section.messenger.messenger.MessengerActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * Receives the app's pushes and hands each to NotificationHelper by its "type": a comment or a reply
 * on my post, a message (from "from_id", with its "text"), and any other event to the likes channel.
 */
public class MessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        String type = data.get("type");
        switch (type) {
            case "comment":
            case "reply":
                new NotificationHelper(getApplicationContext(), type, R.drawable.reply_push).reply(remoteMessage);
                break;
            case "msg":
                new NotificationHelper(getApplicationContext(), type, R.drawable.message_push).getUserData("users.get", "user_ids", data.get("from_id"), data.get("text"), MessengerActivity.class);
                break;
            default:
                new NotificationHelper(getApplicationContext(), type, R.drawable.ic_fcm).getUserData("users.get", "user_ids", data.get("from_id"), data.get("text"), MainActivity.class);
        }
    }
}
