package com.application.vfeed.firebase;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.application.vfeed.Host;
import com.application.vfeed.R;
import com.application.vfeed.activity.MainActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A28: a comment push, delivered by the push stand-in to the app's own handler, shows a notification naming the commenter. */
@RunWith(RobolectricTestRunner.class)
public class CommentPushTest {
    @Test
    public void a28_commentPushShowsWhoCommented() {
        Host.signIn();
        Host.start(new android.content.Intent(), MainActivity.class);
        Bundle push = new Bundle();
        push.putString("from_id", "1002");
        push.putString("place", "wall1001_1");
        Context app = RuntimeEnvironment.getApplication();
        new NotificationHelper(app, "comment", R.drawable.reply_push).reply(new RemoteMessage(push));   // the push stand-in's delivery
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Host.waitFor(() -> shadowOf(manager).getAllNotifications().stream()
                .anyMatch(n -> "Борис Петров".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))
                        && String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)).contains("прокомментировал(а) вашу запись")));
    }
}
