/*
 * Tests the answers thread of a comment. Each test resets state with NewsFeedTest's fresh, starts
 * the feed, and seeds comments on the server as other users. It then opens the post from its card
 * and a thread from a row's show_all_answers_view. Three helpers carry the flow: next turns the
 * latest started intent into a set-up activity of the expected class, row finds the list item that
 * holds a text, and tall forces every RecyclerView into a 1080 by 20000 layout so that rows far
 * down get bound.
 */
package com.application.vfeed.newProject.ui.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.application.vfeed.R;
import com.application.vfeed.activity.MainActivity;
import com.application.vfeed.activity.PostActivity;
import com.application.vfeed.section.Screens;
import com.application.vfeed.section.newsFeed.NewsFeedTest;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** F18: the answers thread of a comment, opened from the post screen. */
@RunWith(RobolectricTestRunner.class)
public class CommentAnswersTest {
    /**
     * Every test starts from the state that NewsFeedTest's own setup builds.
     */
    @Before
    public void fresh() {
        new NewsFeedTest().fresh();
    }

    /**
     * Takes the next intent from the application's queue first, then from the given activity's;
     * each take removes the intent from its queue. If neither queue has one, getComponent throws
     * NullPointerException, and a different class fails the assertion.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The list row that shows text (the list laid out tall enough to bind every row). */
    static View row(Activity a, String text) {
        // tall always returns true, so this condition lays the lists out again on every poll
        // before looking for the text.
        NewsFeedTest.waitFor(() -> tall(a.getWindow().getDecorView()) && NewsFeedTest.findText(a.getWindow().getDecorView(), text) != null);
        View row = NewsFeedTest.findText(a.getWindow().getDecorView(), text);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row;
    }

    /**
     * Only RecyclerViews are measured and laid out, and their children are not walked further; the
     * constant true result lets it be chained into a wait condition with &&.
     */
    static boolean tall(View v) {
        if (v instanceof RecyclerView) {
            // Exact specs force a 20000-pixel height whatever the list's own layout asks for, so
            // the adapter binds far more rows than a screen would show.
            v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, 1080, 20000);
        } else if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) tall(((android.view.ViewGroup) v).getChildAt(i));
        return true;
    }

    @Test
    public void threadOpensFromThePostAndAReplyGoesIntoIt() {
        MainActivity main = NewsFeedTest.start();
        // Two answers to comment 1 are posted by another user, so the thread has answers that the
        // post screen opens it from.
        for (String answer : new String[]{"Я тоже!", "Встретимся у входа"})
            NewsFeedTest.api("boris@example.org", "boris-pass", "wall.createComment", "owner_id", "-201", "post_id", "11", "message", answer, "reply_to_comment", "1");
        NewsFeedTest.card(main, "В субботу").findViewById(R.id.text).performClick();
        PostActivity post = next(main, PostActivity.class);
        row(post, "Встретимся у входа").findViewById(R.id.show_all_answers_view).performClick();
        CommentAnswersActivity thread = next(post, CommentAnswersActivity.class);
        row(thread, "Встретимся у входа");
        assertNull(NewsFeedTest.findText(thread.getWindow().getDecorView(), "Во сколько начало?"));   // another comment, not of this thread
        // The reply is made to a row of the thread; the server is expected to store it prefixed
        // with the replied-to author's name and a comma.
        row(thread, "Обязательно пойду!").findViewById(R.id.reply_button).performClick();
        EditText input = thread.findViewById(R.id.et_set_comment);
        input.append("в 12 у фонтана");
        thread.findViewById(R.id.send).performClick();
        row(thread, "в 12 у фонтана");
        // Reads comment 1's answers on the server as the signed-in user; the item at index 2 must
        // be the reply just sent.
        JsonElement mine = NewsFeedTest.api("anna@example.org", "anna-pass", "execute.item_getComments_nv", "type", "0", "owner_id", "-201", "item_id", "11",
                "comment_id", "1").getAsJsonArray("items").get(2);
        assertEquals("Борис Петров, в 12 у фонтана", mine.getAsJsonObject().get("text").getAsString());
    }

    @Test
    public void aSingleAnswerUnderALaterCommentOpensItsThread() {
        MainActivity main = NewsFeedTest.start();
        // An answer to comment 2, then a new top-level comment by a third user, so the answered
        // comment is no longer the last.
        NewsFeedTest.api("boris@example.org", "boris-pass", "wall.createComment", "owner_id", "-201", "post_id", "11", "message", "В полдень", "reply_to_comment", "2");
        NewsFeedTest.api("gleb@example.org", "gleb-pass", "wall.createComment", "owner_id", "-201", "post_id", "11", "message", "А погода будет?");
        NewsFeedTest.card(main, "В субботу").findViewById(R.id.text).performClick();
        PostActivity post = next(main, PostActivity.class);
        // Waits for the later comment first, so the list is known to be loaded past the answered
        // comment.
        row(post, "А погода будет?");
        row(post, "В полдень").findViewById(R.id.show_all_answers_view).performClick();
        CommentAnswersActivity thread = next(post, CommentAnswersActivity.class);
        row(thread, "В полдень");
        assertNull(NewsFeedTest.findText(thread.getWindow().getDecorView(), "Обязательно пойду!"));
        Screens.tap(NewsFeedTest.findText(thread.getWindow().getDecorView(), "В полдень"));   // its menu copies the answer's link
        ShadowDialog.getLatestDialog().findViewById(R.id.copy_link).performClick();
        ClipboardManager clip = (ClipboardManager) thread.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link names the post and, through its reply parameter, the answer.
        assertEquals("https://vk.com/wall-201_11?reply=3", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
