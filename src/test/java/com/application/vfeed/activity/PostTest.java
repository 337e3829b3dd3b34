package com.application.vfeed.activity;

import static com.application.vfeed.activity.People.api;
import static com.application.vfeed.activity.People.see;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.application.vfeed.R;
import com.application.vfeed.browser.Browser;
import com.application.vfeed.section.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;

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

    /** "Ответить" in the long-press menu of someone else's comment names that comment's author. */
    @Test
    public void replyFromTheLongPressMenuNamesTheAuthor() {
        PostActivity post = post();
        People.tap(see(post, "Во сколько начало?"));
        ShadowDialog.getLatestDialog().findViewById(R.id.response).performClick();
        assertEquals("Вера, ", ((EditText) post.findViewById(R.id.et_set_comment)).getText().toString());
    }

    /** Reporting a comment reports that comment, and says so; its link is the post's with the comment's id. */
    @Test
    public void reportACommentAndCopyItsLink() {
        PostActivity post = post();
        People.tap(see(post, "Обязательно пойду!"));
        ShadowDialog.getLatestDialog().findViewById(R.id.ban_view).performClick();
        Dialog reasons = ShadowDialog.getLatestDialog();
        Screens.find(reasons.getWindow().getDecorView(), "Спам").performClick();
        Screens.toast("Жалоба отправлена");
        People.tap(see(post, "Обязательно пойду!"));
        ShadowDialog.getLatestDialog().findViewById(R.id.copy_link).performClick();
        ClipboardManager clip = (ClipboardManager) post.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://vk.com/wall-201_11?reply=1", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** The stand-in server's state, whose monitor every answer is made under. */
    private static Object server() {
        try {
            java.lang.reflect.Field store = ApiServer.class.getDeclaredField("store");
            store.setAccessible(true);
            return store.get(ApiServer.start());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A post opened by its link: "copy link" copies that post's link, built from the post once it has come. */
    @Test
    public void copyLinkOfAPostOpenedByItsLink() {
        MainActivity main = People.start();
        while (Screens.started(main) != null) continue;
        new Browser(main, "https://vk.com/wall-201_11");
        Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        PostActivity post;
        synchronized (server()) {   // the server answers nothing yet: the screen is drawn before the post comes, as on a slow network
            post = Screens.next(main, PostActivity.class);
        }
        see(post, "Во сколько начало?");
        ((Toolbar) post.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(0, 0);
        ClipboardManager clip = (ClipboardManager) post.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://vk.com/wall-201_11", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** A comment under a video, and the video, are reported as a video's comment and a video (the server has no wall comment or post of those ids). */
    @Test
    public void reportAVideoCommentAndTheVideo() {
        MainActivity main = People.start();
        Screens.row(see(main, "Итоги конкурса")).findViewById(R.id.layout_collage).findViewById(R.id.image).performClick();
        PostActivity post = Screens.next(main, PostActivity.class);
        People.tap(see(post, "Где посмотреть все работы?"));
        ShadowDialog.getLatestDialog().findViewById(R.id.ban_view).performClick();
        Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Спам").performClick();
        Screens.toast("Жалоба отправлена");
        ShadowToast.reset();
        ((Toolbar) post.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(2, 0);
        Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Спам").performClick();
        Screens.toast("Жалоба отправлена");
    }
}
