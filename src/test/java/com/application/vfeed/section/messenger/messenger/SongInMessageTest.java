package com.application.vfeed.section.messenger.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.vfeed.Host;
import com.application.vfeed.R;
import com.application.vfeed.activity.MainActivity;
import com.application.vfeed.section.music.deezer.DeezerHelper;
import com.application.vfeed.section.music.player_notify.MusicService;
import com.application.vfeed.section.newsFeed.NewsFeedTest;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.ApiServer;

/** S13: a song attached to a message or a post plays through the music service, found by its artist and title. */
@RunWith(RobolectricTestRunner.class)
public class SongInMessageTest {
    @Before
    public void freshProcess() {
        ApiServer.stop();
        ApiServer.start();
        io.realm.Realm.getDefaultInstance().executeTransaction(r -> r.deleteAll());   // no account stored from a test before
        DeezerHelper.releaseAllPlayers();   // the music helper's players are static and outlive a test here
        Chats.main = null;
    }

    /** Борис sends the seeded song audio1002_<id>; the dialog with him is opened and the row of the song by artist tapped. */
    static void tapSongFromBoris(int id, String artist) {
        if (Chats.main == null) {
            Host.signIn();
            Chats.start(new Intent());
            ((NavigationView) Chats.main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.messages, 0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));   // the drawer's section comes after 300 ms
            Host.waitFor(() -> Chats.list(Chats.main) != null && Chats.list(Chats.main).getAdapter().getItemCount() > 0);
        }
        RecyclerView conversations = Chats.list(Chats.main);
        Chats.api("boris@example.org", "boris-pass", "messages.send", "peer_id", "1001", "attachment", "audio1002_" + id, "random_id", "9" + id);
        MessengerActivity chat = Chats.openDialog(conversations, "Борис Петров");
        RecyclerView list = chat.findViewById(R.id.recycler);
        Chats.layout(list);
        View row = text(list, artist);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
    }

    static View text(View v, String text) {
        if (v.getId() == R.id.title && v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = text(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The title the media notification shows once the song plays. */
    static String playing() {
        Intent[] song = new Intent[1];
        Host.waitFor(() -> {
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; )
                if (next.getComponent().getClassName().equals(MusicService.class.getName())) song[0] = next;
            return song[0] != null;
        });
        return song[0].getStringExtra("METADATA_KEY_TITLE");
    }

    @Test
    public void aSongInAMessagePlays() {
        tapSongFromBoris(1, "Тихая гавань");
        assertEquals("Маяк", playing());
    }

    @Test
    public void anUnknownArtistIsLeftOutThenTheSongIsNotFound() {
        tapSongFromBoris(2, "Неизвестный");   // "Шторм": found by the title alone
        assertEquals("Шторм", playing());
        tapSongFromBoris(3, "Никто");   // "Ничего"
        Host.waitFor(() -> "Песня не найдена".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Борис posts the seeded song audio1002_1: the feed card names its artist and title, and a tap plays it. */
    @Test
    public void aSongInAPostPlays() {
        Host.signIn();
        NewsFeedTest.api("boris@example.org", "boris-pass", "wall.post", "message", "Послушай", "attachments", "audio1002_1");
        Chats.main = Host.start(new Intent(), MainActivity.class);
        View card = NewsFeedTest.card(Chats.main, "Послушай");
        assertNotNull(NewsFeedTest.findText(card, "Маяк"));   // the title, beside the artist
        View row = NewsFeedTest.findText(card, "Тихая гавань");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        assertEquals("Маяк", playing());
    }
}
