/*
 * Simulates push delivery to the app while it is signed in with no screen open. deliver resolves
 * the service the manifest registers for the MESSAGING_EVENT action, creates it with Robolectric
 * and hands it a RemoteMessage built from key and value pairs. shown polls the shadow
 * NotificationManager until a notification with the given title is posted. Each test signs in,
 * delivers a push, and checks the notification's text and the intent saved in its content
 * PendingIntent. The comment test then opens that intent's PostActivity and finds the comment on
 * screen.
 */
package com.application.vfeed.firebase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.application.vfeed.Host;
import com.application.vfeed.R;
import com.application.vfeed.activity.PostActivity;
import com.application.vfeed.section.Screens;
import com.application.vfeed.section.messenger.messenger.Chats;
import com.application.vfeed.section.messenger.messenger.MessengerActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A28, A26: pushes delivered, with the app signed in and no screen open, to the service the manifest names for them. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /** The push service's part: the app's service for MESSAGING_EVENT, handed the push. */
    private static void deliver(String... data) throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        // The lookup is limited to the app's own package; if no service matches, resolveService
        // returns null and this line throws NullPointerException.
        ServiceInfo info = app.getPackageManager().resolveService(new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0).serviceInfo;
        // asSubclass throws ClassCastException if the registered class isn't a
        // FirebaseMessagingService.
        FirebaseMessagingService service = Robolectric.buildService(Class.forName(info.name).asSubclass(FirebaseMessagingService.class)).create().get();
        Bundle push = new Bundle();
        // Arguments are read as key, value pairs: ("type", "msg", "from_id", "1002") gives
        // type=msg and from_id=1002; an odd count throws ArrayIndexOutOfBoundsException on the
        // last key.
        for (int i = 0; i < data.length; i += 2) push.putString(data[i], data[i + 1]);
        service.onMessageReceived(new RemoteMessage(push));
    }

    /** The notification shown with this title, once it is there. */
    private static Notification shown(String title) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // A one-element array lets the lambda store the match, since captured locals must be
        // effectively final.
        Notification[] found = new Notification[1];
        // String.valueOf turns a missing title into "null", so a notification without a title
        // never matches.
        Host.waitFor(() -> (found[0] = shadowOf(manager).getAllNotifications().stream()
                .filter(n -> title.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))).findFirst().orElse(null)) != null);
        return found[0];
    }

    @Test
    public void a28_commentPushShowsWhoCommentedAndOpensThePost() throws Exception {
        Host.signIn();
        // The comment is created on the server by another user before the push, so the post screen
        // opened later can load it.
        Chats.api("boris@example.org", "boris-pass", "wall.createComment", "owner_id", "1001", "post_id", "1", "message", "Отличное фото!");
        // The push carries only the type, the sender's id and the place; the title and text shown
        // come from the app.
        deliver("type", "comment", "from_id", "1002", "place", "wall1001_1");
        Notification n = shown("Борис Петров");
        // The expected text starts with a space because it is only the action phrase; the sender's
        // name is in the title.
        assertEquals(" прокомментировал(а) вашу запись", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
        // getSavedIntent reads the intent inside the PendingIntent without sending it.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(PostActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1001", open.getStringExtra("ownerId"));
        assertEquals("1", open.getStringExtra("postId"));
        // The post screen is built from that exact intent, to prove that the intent opens the
        // right post.
        PostActivity post = Robolectric.buildActivity(PostActivity.class, open).setup().get();
        Screens.see(post, "Мой первый пост");
        RecyclerView list = post.findViewById(R.id.recyclerView);
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 2);   // the post, then its comment below it
        // Scrolls so that the comment's row is bound before its text is looked for.
        list.scrollToPosition(1);
        Screens.see(post, "Отличное фото!");
    }

    @Test
    public void a26_messagePushInTheBackgroundShowsTheSenderAndTextAndOpensTheDialog() throws Exception {
        Host.signIn();
        deliver("type", "msg", "from_id", "1002", "text", "Ты где?");
        Notification n = shown("Борис Петров");
        assertEquals("Ты где?", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MessengerActivity.class.getName(), open.getComponent().getClassName());
        // peerId is an int extra and must equal the sender's id from the push.
        assertEquals(1002, open.getIntExtra("peerId", 0));
    }
}
