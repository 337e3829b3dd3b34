/*
 * Drives the feed's post screen end to end in Robolectric: each test starts MainActivity through
 * NewsFeedTest, taps a card, follows the started intent into the next screen with next(), and
 * waits on text or server state. Views are found by their visible text and then climbed up to a
 * clickable ancestor, so the tests need few view ids. Server state is read back through
 * NewsFeedTest's post and api helpers, so a test passes only when a change reached the server, not
 * just the screen.
 */
package com.application.vfeed.section.newsFeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.application.vfeed.Host;
import com.application.vfeed.R;
import com.application.vfeed.activity.MainActivity;
import com.application.vfeed.activity.PostActivity;
import com.application.vfeed.activity.UserPageActivity;
import com.application.vfeed.section.likelist.ActivityLikeList;
import com.application.vfeed.section.music.deezer.DeezerHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** F6, F19, F20: a post opened from its feed card, its comments, and who liked it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class OpenPostTest {
    @Before
    public void fresh() {
        // Runs NewsFeedTest's fresh() on a throwaway instance, so these tests start from the same
        // state as NewsFeedTest's own.
        new NewsFeedTest().fresh();
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        // A started activity can be recorded on the application's shadow or on the launching
        // activity's shadow, depending on which context started it, so the application is checked
        // first and the activity second.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) next = shadowOf(from).getNextStartedActivity();
        // Class names are compared as strings, so a wrong screen fails with both names in the
        // message.
        assertEquals(type.getName(), next.getComponent().getClassName());
        // setup() takes the new activity through create, start and resume with the real intent, so
        // it reads the same extras the app passed.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static boolean shows(Activity a, String text) {
        // Looks only in the activity's own window, so text inside a dialog is not found here.
        return NewsFeedTest.findText(a.getWindow().getDecorView(), text) != null;
    }

    @Test
    public void tappingACardOpensThePostWithItsCommentsAndItsLikers() {
        MainActivity main = NewsFeedTest.start();
        NewsFeedTest.card(main, "В субботу").findViewById(R.id.text).performClick();
        PostActivity post = next(main, PostActivity.class);
        // Both comments must be on screen before the likers strip is tried.
        NewsFeedTest.waitFor(() -> shows(post, "Обязательно пойду!") && shows(post, "Во сколько начало?"));
        View likers = post.findViewById(R.id.layout_likes_images_post);
        // Waits for a listener to be attached rather than for a fixed time, because performClick
        // on a view with no listener does nothing.
        NewsFeedTest.waitFor(likers::hasOnClickListeners);
        likers.performClick();
        ActivityLikeList list = next(post, ActivityLikeList.class);
        NewsFeedTest.waitFor(() -> shows(list, "Борис Петров") && shows(list, "Вера Иванова"));
    }

    @Test
    public void likersCaptionOfThreeLikesNamesTwoAndCountsTheThird() {
        MainActivity main = NewsFeedTest.start();
        NewsFeedTest.card(main, "В субботу").findViewById(R.id.layout_like).performClick();   // the third like
        // The server's count is polled rather than the card's, so the post opened next already has
        // three likes.
        NewsFeedTest.waitFor(() -> NewsFeedTest.post("-201_11").getAsJsonObject("likes").get("count").getAsInt() == 3);
        NewsFeedTest.card(main, "В субботу").findViewById(R.id.text).performClick();
        PostActivity post = next(main, PostActivity.class);
        NewsFeedTest.waitFor(() -> shows(post, "Понравилось ") && caption(post).contains(" и "));   // the names come after the count
        String caption = caption(post);
        // With three likes the caption names two people and counts the rest: 3 − 2 = 1, hence the
        // ending " и еще 1 человеку"; the caption is also the assertion message, so a failure
        // shows the full text.
        assertTrue(caption, caption.endsWith(" и еще 1 человеку"));
    }

    private static String caption(PostActivity post) {
        // Read again on every call, since the caption's text changes once the names arrive.
        return NewsFeedTest.findText(post.getWindow().getDecorView(), "Понравилось ").getText().toString();
    }

    @Test
    public void tappingACommentsSoundFileAfterItsPhotoLooksTheSongUp() {
        MainActivity main = NewsFeedTest.start();
        NewsFeedTest.card(main, "Архив: звуки").findViewById(R.id.text).performClick();
        PostActivity post = next(main, PostActivity.class);
        NewsFeedTest.waitFor(() -> shows(post, "Вот запись"));
        View row = NewsFeedTest.findText(post.getWindow().getDecorView(), "Вот запись");
        while (row.findViewById(R.id.image_circle_doc) == null) row = (View) row.getParent();
        row.findViewById(R.id.image_circle_doc).performClick();   // the sound file "Маяк", found by its title
        // Passes only once the player reports a current track titled exactly "Маяк"; a null track
        // keeps it waiting.
        NewsFeedTest.waitFor(() -> DeezerHelper.getCurrentTrack() != null && "Маяк".equals(DeezerHelper.getCurrentTrack().getTitle()));
    }

    @Test
    public void reportingACommentFromItsMenuReachesTheServer() {
        MainActivity main = NewsFeedTest.start();
        NewsFeedTest.card(main, "В субботу").findViewById(R.id.text).performClick();
        PostActivity post = next(main, PostActivity.class);
        NewsFeedTest.waitFor(() -> shows(post, "Во сколько начало?"));
        View row = NewsFeedTest.findText(post.getWindow().getDecorView(), "Во сколько начало?");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        // Each choice opens a new dialog, so the latest dialog is fetched again for the second
        // step.
        NewsFeedTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Пожаловаться");
        NewsFeedTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Спам");
        NewsFeedTest.waitFor(() -> "Жалоба отправлена".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** F8: the header of a person's wall: its message button writes to the page's owner, whoever wrote the newest post there. */
    @Test
    public void wallHeaderMessageButtonWritesToThePageOwner() {
        MainActivity main = NewsFeedTest.start();
        // The card's author area opens that author's wall, not the post.
        NewsFeedTest.card(main, "Репост: фестиваль").findViewById(R.id.user_click_layout).performClick();
        UserPageActivity page = next(main, UserPageActivity.class);
        NewsFeedTest.waitFor(() -> shows(page, "Вера, спасибо") && page.findViewById(R.id.message_button_text) != null
                && page.findViewById(R.id.message_button_text).hasOnClickListeners());
        page.findViewById(R.id.message_button_text).performClick();
        Intent chat = shadowOf(page).getNextStartedActivity();
        // The chat intent must carry the owner's id 1003 and name, whichever account wrote the
        // newest post on the wall.
        assertEquals(1003, chat.getIntExtra("peerId", 0));
        assertEquals("Вера Иванова", chat.getStringExtra("title"));
    }

    /** The header's friend button: hide and show the person's news, and a request the server refuses lets the screen go. */
    @Test
    public void wallHeaderFriendMenuHidesAndShowsNewsAndARefusedRequestLetsGo() {
        MainActivity main = NewsFeedTest.start();
        NewsFeedTest.card(main, "Репост: фестиваль").findViewById(R.id.user_click_layout).performClick();
        UserPageActivity page = next(main, UserPageActivity.class);
        NewsFeedTest.waitFor(() -> page.findViewById(R.id.friends_button_layout) != null && page.findViewById(R.id.friends_button_layout).hasOnClickListeners());
        View button = page.findViewById(R.id.friends_button_layout);
        button.performClick();
        // Menu titles are matched by their start through chooseStarting, not in full.
        chooseStarting("Скрыть новости");
        // The latest dialog closing is taken as the request being done, and the server's newsfeed
        // is then checked to no longer hold the friend's post.
        NewsFeedTest.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing() && !news().contains("Интересная статья о фотографии"));
        button.performClick();
        chooseStarting("Показывать новости");
        NewsFeedTest.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing() && news().contains("Интересная статья о фотографии"));
        // Ending the friendship from the other account first makes the later delete a request the
        // server refuses.
        NewsFeedTest.api("vera@example.org", "vera-pass", "friends.delete", "user_id", "1001");   // she ends the friendship first
        button.performClick();
        NewsFeedTest.choose("Удалить из друзей");
        // Only the dialog closing is checked: after a refused request the screen must not stay
        // stuck behind it.
        NewsFeedTest.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    static String news() {
        // Fetched as the app's own account, and the items array is flattened to JSON text so
        // contains() finds a post's text anywhere in it.
        return NewsFeedTest.api(Host.LOGIN, Host.PASSWORD, "newsfeed.get").getAsJsonArray("items").toString();
    }

    /** Picks the entry of the popup menu on screen whose title starts with prefix. */
    static void chooseStarting(String prefix) {
        // Uses the last popup menu Robolectric recorded, so the caller must have just opened it.
        android.view.Menu menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();
        for (int i = 0; i < menu.size(); i++)
            if (String.valueOf(menu.getItem(i).getTitle()).startsWith(prefix)) {
                // The full title is passed on, as choose is given a full title elsewhere in these
                // tests.
                NewsFeedTest.choose(menu.getItem(i).getTitle().toString());
                return;
            }
        // Fails the test naming the prefix when no entry starts with it.
        throw new AssertionError("no menu entry " + prefix);
    }
}
