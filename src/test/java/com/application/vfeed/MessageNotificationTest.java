/*
 * Checks that a conversation mute which has run out no longer stops a message notification. The
 * test restarts the API server and mutes peer 1002 for one second from another session. It signs
 * in and starts the main screen until the repository holds two conversation push settings, then
 * starts again so those mutes are loaded. It confirms the mute window has passed before another
 * account sends a message, and finally waits for a notification carrying that text.
 */
package com.application.vfeed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.application.repo.Repo;
import com.application.vfeed.activity.MainActivity;
import com.application.vfeed.section.messenger.messenger.Chats;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ApiServer;

/** A26's muting rule (LongPollNotificationHelper): a mute that has run out no longer silences the conversation. */
@RunWith(RobolectricTestRunner.class)
public class MessageNotificationTest {
    @Test
    public void anExpiredMuteNoLongerSilencesTheConversation() {
        ApiServer.stop();
        ApiServer.start();
        // on another device, the user muted the dialog with Boris for a second
        Chats.api(Host.LOGIN, Host.PASSWORD, "account.setSilenceMode", "peer_id", "1002", "time", "1");
        // One second of mute plus one second of margin, so the check below only passes once the
        // mute has surely lapsed.
        long muteEnds = System.currentTimeMillis() + 2000;
        Host.signIn();
        Host.start(new Intent(), MainActivity.class);
        Repo repo = new Repo(RuntimeEnvironment.getApplication());
        Host.waitFor(() -> repo.getPushSettingsConversation().blockingGet().size() == 2);
        Host.start(new Intent(), MainActivity.class); // the next start reads the stored mutes
        Chats.settle();
        // Fails fast if startup beat the deadline, because a notification posted inside the mute
        // window would not test expiry.
        assertTrue(System.currentTimeMillis() > muteEnds);

        Chats.api("boris@example.org", "boris-pass", "messages.send", "peer_id", "1001", "message", "Ты спишь?", "random_id", "31");
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Scans every posted notification through the Robolectric shadow; String.valueOf turns a
        // missing text into "null", which never matches.
        Host.waitFor(() -> shadowOf(manager).getAllNotifications().stream()
                .anyMatch(n -> "Ты спишь?".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))));
    }
}
