package com.application.vfeed.section.messenger.longpoll;

import static com.application.vfeed.section.messenger.messenger.Chats.api;
import static com.application.vfeed.section.messenger.messenger.Chats.openConversations;
import static com.application.vfeed.section.messenger.messenger.Chats.rows;
import static com.application.vfeed.section.messenger.messenger.Chats.settle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.application.vfeed.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** M24, A26: a message another user sends through the server arrives live, in the list and as a notification. */
@RunWith(RobolectricTestRunner.class)
public class LongPollTest {
    @Test
    public void m24_messageFromAnotherUserArrivesInTheList() {
        RecyclerView list = openConversations();
        settle();
        api("vera@example.org", "vera-pass", "messages.send", "peer_id", "1001", "message", "Ты где?", "random_id", "7");
        Host.waitFor(() -> rows(list).get(0).equals("Вера Иванова|Ты где?"));
    }

    @Test
    public void a26_incomingMessageRaisesANotification() {
        openConversations();
        settle();
        api("boris@example.org", "boris-pass", "messages.send", "peer_id", "1001", "message", "Позвони мне", "random_id", "8");
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Host.waitFor(() -> shadowOf(manager).getAllNotifications().stream()
                .anyMatch(n -> "Борис Петров".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))
                        && "Позвони мне".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))));
    }
}
