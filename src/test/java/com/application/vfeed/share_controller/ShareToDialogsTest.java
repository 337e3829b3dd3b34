/*
 * Shares a feed post through the share sheet: the repost button opens a dialog, the test waits for
 * its list to fill, ticks a chat row and a person row, types a comment and sends. Sending is
 * asynchronous, so the test polls the person's side through last() until the comment arrives, then
 * checks the attached wall post and the chat's copy.
 */
package com.application.vfeed.share_controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.vfeed.Host;
import com.application.vfeed.R;
import com.application.vfeed.activity.MainActivity;
import com.application.vfeed.section.messenger.messenger.Chats;
import com.application.vfeed.section.newsFeed.NewsFeedTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** M25: a post of the feed shared into dialogs (a chat and a person) from the share sheet's "Диалоги" tab. */
@RunWith(RobolectricTestRunner.class)
public class ShareToDialogsTest {
    @Test
    public void m25_postSentToACheckedDialogWithAComment() {
        MainActivity main = NewsFeedTest.start();
        NewsFeedTest.card(main, "В субботу в парке").findViewById(R.id.repost_layout).performClick();
        // Runs the tasks the click posted to the main thread, so the sheet is showing before
        // getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        View root = sheet.getWindow().getDecorView();
        Host.waitFor(() -> {
            Chats.layout(root);   // the pager makes its tabs' pages when laid out
            RecyclerView people = root.findViewById(R.id.recycler);
            // The recycler is null until the pager builds its page, hence the null checks before
            // the item count.
            return people != null && people.getAdapter() != null && people.getAdapter().getItemCount() > 0;
        });
        RecyclerView people = root.findViewById(R.id.recycler);
        for (String name : new String[]{"Выходные", "Вера"}) {   // the chat ticked first: each id keeps its own kind
            // The sheet is laid out again on each pass, so the children reflect the rows after the
            // previous click.
            Chats.layout(root);
            // Only attached children are scanned, and every child whose name matches is clicked.
            for (int i = 0; i < people.getChildCount(); i++)
                if (((TextView) people.getChildAt(i).findViewById(R.id.first_name)).getText().toString().equals(name)) people.getChildAt(i).performClick();
        }
        ((EditText) root.findViewById(R.id.et)).setText("Смотри!");
        root.findViewById(R.id.send).performClick();
        Host.waitFor(() -> last().get("text").getAsString().equals("Смотри!"));
        // owner_id -201 and id 11 are JSON numbers, so their toString gives -201 and 11, which
        // makes wall-201_11; string values would print with quotes.
        assertEquals("wall-201_11", "wall" + last().getAsJsonArray("attachments").get(0).getAsJsonObject().getAsJsonObject("wall").get("owner_id")
                + "_" + last().getAsJsonArray("attachments").get(0).getAsJsonObject().getAsJsonObject("wall").get("id"));
        assertEquals("Смотри!", Chats.api("boris@example.org", "boris-pass", "messages.getHistory", "peer_id", "2000000001", "count", "1")
                .getAsJsonObject("response").getAsJsonArray("items").get(0).getAsJsonObject().get("text").getAsString());
    }

    /** The last message of Вера's dialog with the signed-in user, as Вера's side holds it. */
    static JsonObject last() {
        // A count of 1 makes item 0 the newest message; an empty history throws here.
        return Chats.api("vera@example.org", "vera-pass", "messages.getHistory", "peer_id", "1001", "count", "1")
                .getAsJsonObject("response").getAsJsonArray("items").get(0).getAsJsonObject();
    }
}
