package com.application.vfeed.section.messenger.longpoll;

import static com.application.vfeed.section.messenger.messenger.Chats.api;
import static com.application.vfeed.section.messenger.messenger.Chats.openConversations;
import static com.application.vfeed.section.messenger.messenger.Chats.rows;
import static com.application.vfeed.section.messenger.messenger.Chats.settle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.application.vfeed.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.ApiServer;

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

    /** M24: with the connection lost for a while, live updates come again once the server is back. */
    @Test
    public void m24_liveUpdatesComeBackAfterTheConnectionWasLost() {
        RecyclerView list = openConversations();
        settle();
        ApiServer.stop();
        settle();   // the poll, and the request for a new poll server, fail meanwhile
        ApiServer.restart();
        long back = System.currentTimeMillis() + 3000;
        Host.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));   // the app's clock goes on, and it asks again
            return System.currentTimeMillis() > back;
        });
        api("vera@example.org", "vera-pass", "messages.send", "peer_id", "1001", "message", "Снова на связи", "random_id", "9");
        Host.waitFor(() -> rows(list).get(0).equals("Вера Иванова|Снова на связи"));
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
