package com.application.vfeed.activity;

import static com.application.vfeed.activity.People.api;
import static com.application.vfeed.activity.People.see;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.widget.EditText;

import com.application.vfeed.R;
import com.application.vfeed.section.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A13: a post with its comments: comment, reply, delete, report. */
@RunWith(RobolectricTestRunner.class)
public class PostTest {
    /** The city news post, opened from its card in the feed, its comments loaded. */
    private static PostActivity post() {
        MainActivity main = People.start();
        People.tap(see(main, "фестиваль цветов"));
        PostActivity post = Screens.next(main, PostActivity.class);
        see(post, "Во сколько начало?");
        return post;
    }

    private static void write(PostActivity post, String text) {
        ((EditText) post.findViewById(R.id.et_set_comment)).setText(text);
        post.findViewById(R.id.send).performClick();
    }

    private static String comments() {
        return api("execute.item_getComments_nv", "type", 0, "owner_id", -201, "item_id", 11, "count", 50, "sort", "asc");
    }

    /** A comment is stored on the server and shown; then its author deletes it from the long-press menu. */
    @Test
    public void commentThenDelete() {
        PostActivity post = post();
        write(post, "Приду с детьми");
        People.tap(see(post, "Приду с детьми"));
        Screens.waitFor(() -> comments().contains("Приду с детьми"));
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        Screens.waitFor(() -> !comments().contains("Приду с детьми"));
        assertNull(Screens.find(post.getWindow().getDecorView(), "Приду с детьми"));
    }

    /** A reply goes into the thread of the comment answered, and shows under it. */
    @Test
    public void replyToAComment() {
        PostActivity post = post();
        Screens.row(see(post, "Во сколько начало?")).findViewById(R.id.reply_button).performClick();
        write(post, "Вера, в полдень");
        Screens.waitFor(() -> comments().matches(".*\"id\":2,.*\"thread\":\\{\"count\":1,\"items\":\\[\\{\"id\":3,.*Вера, в полдень.*"));
        see(post, "Вера, в полдень");
    }

    /** Reporting a comment reports that comment, and says so. */
    @Test
    public void reportAComment() {
        PostActivity post = post();
        People.tap(see(post, "Обязательно пойду!"));
        ShadowDialog.getLatestDialog().findViewById(R.id.ban_view).performClick();
        Dialog reasons = ShadowDialog.getLatestDialog();
        Screens.find(reasons.getWindow().getDecorView(), "Спам").performClick();
        Screens.toast("Жалоба отправлена");
    }
}
