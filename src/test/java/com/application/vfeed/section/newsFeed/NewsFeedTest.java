/*
 * Tests the news feed on the main screen under Robolectric, and checks the app's effects against
 * the VK API itself. Before each test, fresh() empties the Realm database and resets the saved
 * feed position; start() then signs in and waits for the first page of news. The helpers find
 * cards by scrolling to and laying out each adapter position, pick popup entries by title, and
 * call the API with a password-grant token to change or read what the server holds. waitFor moves
 * the main looper's clock on by 40 ms per poll, and tests call setTimer directly to run the feed's
 * poll at once.
 */
package com.application.vfeed.section.newsFeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.vfeed.Host;
import com.application.vfeed.R;
import com.application.vfeed.activity.MainActivity;
import com.application.vfeed.post.NewPostActivity;
import com.application.vfeed.section.Screens;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;


/** F1–F5, F9: the news feed on the main screen, from the start. */
@RunWith(RobolectricTestRunner.class)
public class NewsFeedTest {
    /** A fresh start: no stored accounts or cached feed, no saved feed position (the server's seed state comes with the sign-in). */
    @Before
    public void fresh() {
        // Removes stored accounts and the cached feed, so the first page comes from the server.
        io.realm.Realm.getDefaultInstance().executeTransaction(r -> r.deleteAll());
        // Position 0 makes the feed open at its top, where the tests read the first card.
        com.application.vfeed.utils.RuntimeConfig.setFeedPosition(0);
    }

    /** Host.waitFor, with the main looper's clock moving on as real time does (the app posts delayed work). */
    public static void waitFor(BooleanSupplier condition) {
        Host.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
            return condition.getAsBoolean();
        });
    }

    /** Signs in on the seed's state and starts the app: the main screen with its first page of news. */
    public static MainActivity start() {
        // The loop ends only by returning or by throwing: a failed start is retried, and the third
        // failure is rethrown.
        for (int attempt = 1; ; attempt++) {
            Screens.signIn();
            try {
                MainActivity main = Host.start(new Intent(), MainActivity.class);
                // feed() failing its wait with an AssertionError is what triggers a new sign-in.
                feed(main);
                return main;
            } catch (AssertionError e) {   // a former test's work with its token made the SDK drop this one: sign in again
                if (attempt == 3) throw e;
            }
        }
    }

    public static RecyclerView feed(MainActivity main) {
        // The list view appears before its adapter has items, so there are two waits.
        waitFor(() -> main.findViewById(R.id.recyclerVievNewsFeed) != null);
        RecyclerView list = main.findViewById(R.id.recyclerVievNewsFeed);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** The bound card whose text starts with text (scrolled to), or null. */
    public static View card(MainActivity main, String text) {
        RecyclerView list = feed(main);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Scrolling and then laying out at 1080 by 1920 binds the holder at position i; an
            // unbound position gives a null holder and is skipped.
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            TextView t = h == null ? null : h.itemView.findViewById(R.id.text);
            // Matches by prefix and returns the first match, scanning positions in order; tests
            // use a null result to show a post is gone.
            if (t != null && t.getText().toString().startsWith(text)) return h.itemView;
        }
        return null;
    }

    public static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    /** Picks the entry titled title in the popup menu on screen. */
    public static void choose(String title) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Menu menu = popup.getMenu();
        for (int i = 0; i < menu.size(); i++)
            if (menu.getItem(i).getTitle().toString().equals(title)) {
                menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
                // Idling runs the work the menu action posted before the test checks its effect.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        throw new AssertionError("no menu entry " + title);
    }

    /** Calls the API as a seeded user: the answer's "response" (or the whole answer on an error). */
    public static JsonObject api(String login, String password, String method, String... keysAndValues) {
        try {
            // Each call first gets a fresh token for login and password through the password
            // grant, then makes the method call, so one api() makes two HTTP requests.
            StringBuilder q = new StringBuilder("v=5.96&access_token=" + call("https://oauth.vk.com/token?grant_type=password&client_id=1&username="
                    + URLEncoder.encode(login, StandardCharsets.UTF_8) + "&password=" + password).get("access_token").getAsString());
            // Extra arguments come as key and value pairs; each value is URL-encoded.
            for (int i = 0; i < keysAndValues.length; i += 2)
                q.append('&').append(keysAndValues[i]).append('=').append(URLEncoder.encode(keysAndValues[i + 1], StandardCharsets.UTF_8));
            JsonObject answer = call("https://api.vk.com/method/" + method + "?" + q);
            // A "response" that is an object is returned as is; an error answer, or a response
            // that is not an object, comes back whole.
            return answer.has("response") && answer.get("response").isJsonObject() ? answer.getAsJsonObject("response") : answer;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static JsonObject call(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // For status 400 and above, the body is read from the error stream, so the API's error
        // JSON is still parsed.
        try (InputStream in = c.getResponseCode() >= 400 ? c.getErrorStream() : c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** The post as the signed-in user sees it on the server, or null when it is gone. */
    public static JsonObject post(String id) {
        // wall.getById takes an id of the form owner_post, such as "-201_11"; with extended=1 the
        // post comes in "items".
        var items = api(Host.LOGIN, Host.PASSWORD, "wall.getById", "posts", id, "extended", "1").getAsJsonArray("items");
        return items.size() == 0 ? null : items.get(0).getAsJsonObject();
    }

    static NewsFeedFragment fragment(MainActivity main) {
        // The feed fragment is the one in frame_layout; the cast fails if another fragment is
        // shown there.
        return (NewsFeedFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    @Test
    public void feedShowsNewsNewestFirstWithoutWaitingForAnAd() {
        MainActivity main = start();
        View first = feed(main).getLayoutManager().findViewByPosition(0);
        assertEquals("В субботу в парке пройдёт фестиваль цветов.", text(first, R.id.text));
        assertEquals("Городские новости", text(first, R.id.textViewPostAuthor));
        // The first page is shown while no ad has been loaded, and the progress bar is already
        // gone.
        assertNull(AdRepository.getAd());
        assertEquals(View.GONE, main.findViewById(R.id.pb).getVisibility());
        // The post suggested to a community must not appear in the feed.
        assertNull(card(main, "Мой снимок на тему недели"));   // a post suggested to my community, not published
    }

    @Test
    public void titleMenuSwitchesToCommunitiesAndRecommended() {
        MainActivity main = start();
        main.getSupportActionBar().getCustomView().findViewById(R.id.click_button_view).performClick();
        choose("Сообщества");
        // The user's own post is gone and a community post is shown.
        waitFor(() -> card(main, "Утро на заливе") == null && card(main, "В субботу") != null);
        main.getSupportActionBar().getCustomView().findViewById(R.id.click_button_view).performClick();
        choose("Рекомендованное");
        waitFor(() -> card(main, "Сырники за 15 минут") != null && card(main, "В субботу") == null);
    }

    @Test
    public void faveCommunitiesChosenAfterRecommendedShowAndPollOnlyThem() {
        MainActivity main = start();
        main.getSupportActionBar().getCustomView().findViewById(R.id.click_button_view).performClick();
        choose("Рекомендованное");
        int[] rounds = {0};
        // Besides the card, 100 polls (about 4 s of looper time) let any late answers for the page
        // land before the filter is switched.
        waitFor(() -> card(main, "Сырники за 15 минут") != null && ++rounds[0] > 100);   // the page settled
        main.getSupportActionBar().getCustomView().findViewById(R.id.click_button_view).performClick();
        choose("Избранные сообщества");
        waitFor(() -> card(main, "В субботу") != null && card(main, "Сырники за 15 минут") == null && card(main, "Утро на заливе") == null);
        // A post from another user who is not among the faved communities.
        api("boris@example.org", "boris-pass", "wall.post", "message", "Только что с залива");   // not from a faved community
        fragment(main).setTimer();   // the 30-second poll, run now
        // rounds is already past 100, so this waits about 100 more polls for the poll's answer to
        // settle.
        waitFor(() -> ++rounds[0] > 200);
        assertNotEquals(View.VISIBLE, main.findViewById(R.id.cardNewNews).getVisibility());
    }

    @Test
    public void communitiesFeedRebuiltFromTheDrawerPagesOnlyCommunities() {
        MainActivity main = start();
        // Sixteen more posts on community -202 make 21 community posts, so the first page holds 20
        // and a 21st is left for the next page.
        for (int i = 1; i <= 16; i++) api(Host.LOGIN, Host.PASSWORD, "wall.post", "owner_id", "-202", "message", "Снимок дня " + i);
        main.getSupportActionBar().getCustomView().findViewById(R.id.click_button_view).performClick();
        choose("Сообщества");   // 21 posts: a page of 20 and one more
        waitFor(() -> card(main, "Снимок дня 16") != null && feed(main).getAdapter().getItemCount() == 20);
        ((LinearLayoutManager) feed(main).getLayoutManager()).scrollToPositionWithOffset(2, 0);
        NewsFeedFragment before = fragment(main);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.news_feed, 0);   // the screen rebuilt
        // The new fragment has to be resumed and have its first page of 20 before paging on is
        // checked.
        waitFor(() -> fragment(main) != before && fragment(main).isResumed() && feed(main).getAdapter().getItemCount() == 20);
        waitFor(() -> card(main, "Архив: звуки фотовыставки") != null);   // the next page
        // The user's own post would show that paging had fallen back to the whole feed.
        assertNull(card(main, "Делюсь новостью"));
    }

    @Test
    public void filteredFeedPausedAtTheTopComesBackAsTheWholeFeed() {
        MainActivity main = start();
        waitFor(() -> card(main, "Делюсь новостью") != null);
        main.getSupportActionBar().getCustomView().findViewById(R.id.click_button_view).performClick();
        choose("Сообщества");
        waitFor(() -> card(main, "Делюсь новостью") == null && feed(main).getAdapter().getItemCount() > 0);
        feed(main).scrollToPosition(0);
        // Position 0 has to be the first visible item, because the reload on resume depends on
        // being at the top.
        waitFor(() -> ((LinearLayoutManager) feed(main).getLayoutManager()).findFirstVisibleItemPosition() == 0);
        // Calling onPause and onResume on the fragment directly stands in for the app going to the
        // background and coming back.
        fragment(main).onPause();   // the app to the background and back, at the feed's top
        fragment(main).onResume();
        waitFor(() -> card(main, "Делюсь новостью") != null);   // a feed paused at its top reloads as "Новости"
    }

    @Test
    public void newPostsCardAppearsAndReloads() {
        MainActivity main = start();
        api("boris@example.org", "boris-pass", "wall.post", "message", "Только что с залива");
        // The new post by another user is seen by the poll, which shows the "new posts" card.
        fragment(main).setTimer();   // the 30-second poll, run now
        View cardNew = main.findViewById(R.id.cardNewNews);
        waitFor(() -> cardNew.getVisibility() == View.VISIBLE);
        cardNew.performClick();
        waitFor(() -> card(main, "Только что с залива") != null);
        // After reloading, the new post is the first card.
        assertEquals("Только что с залива", text(feed(main).getLayoutManager().findViewByPosition(0), R.id.text));
    }

    @Test
    public void recommendedFeedShowsEachPostOnceAndNoNewPostsCardWithoutNewPosts() {
        MainActivity main = start();
        main.getSupportActionBar().getCustomView().findViewById(R.id.click_button_view).performClick();
        choose("Рекомендованное");
        waitFor(() -> card(main, "Сырники за 15 минут") != null);
        fragment(main).setTimer();   // the 30-second poll, run now
        int[] rounds = {0};
        // About 100 polls (4 s of looper time) pass with no new posts, after which the card must
        // still be hidden.
        waitFor(() -> ++rounds[0] > 100);
        assertNotEquals(View.VISIBLE, main.findViewById(R.id.cardNewNews).getVisibility());
        // The item count has to equal the count of the API's own recommended items, so a post
        // shown twice would fail here.
        assertEquals(api(Host.LOGIN, Host.PASSWORD, "newsfeed.getRecommended").getAsJsonArray("items").size(), feed(main).getAdapter().getItemCount());   // each post once
    }

    @Test
    public void likeAndUnlikeAPost() {
        MainActivity main = start();
        View card = card(main, "В субботу");
        card.findViewById(R.id.layout_like).performClick();
        // The count on the card updates at once, before the server answers.
        assertEquals("3", text(card, R.id.countLikes));
        waitFor(() -> post("-201_11").getAsJsonObject("likes").get("user_likes").getAsInt() == 1);
        card.findViewById(R.id.layout_like).performClick();
        // After unliking, the server's count is back to 2.
        waitFor(() -> post("-201_11").getAsJsonObject("likes").get("count").getAsInt() == 2);
    }

    @Test
    public void unlikingARepostRemovesTheLike() {
        MainActivity main = start();
        View card = card(main, "Репост: фестиваль");
        assertEquals("2", text(card, R.id.countLikes));
        card.findViewById(R.id.layout_like).performClick();
        // Unliking a repost removes the like on the reposted post, whose id is read back here.
        waitFor(() -> post("1003_40").getAsJsonObject("likes").get("user_likes").getAsInt() == 0);
    }

    @Test
    public void postMenuPinsAndDeletesACommunityPost() {
        MainActivity main = start();
        card(main, "Тема недели").findViewById(R.id.menu_button_layout).performClick();
        choose("Закрепить");
        // Each menu action is checked on the server before the next is chosen, so the menu offers
        // "Открепить" once the post is pinned.
        waitFor(() -> post("-202_41").get("is_pinned").getAsInt() == 1);
        card(main, "Тема недели").findViewById(R.id.menu_button_layout).performClick();
        choose("Открепить");
        waitFor(() -> post("-202_41").get("is_pinned").getAsInt() == 0);
        card(main, "Тема недели").findViewById(R.id.menu_button_layout).performClick();
        choose("Удалить");
        // The card is removed at once, and the server then loses the post.
        assertNull(card(main, "Тема недели"));
        waitFor(() -> post("-202_41") == null);
    }

    @Test
    public void postMenuCopiesTheLinkAndEditsTheUsersOwnPost() {
        MainActivity main = start();
        card(main, "В субботу").findViewById(R.id.menu_button_layout).performClick();
        choose("Копировать ссылку");
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is the post's address built from its owner and post id.
        assertEquals("https://vk.com/wall-201_11", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The post id comes back from wall.post; the owner prefix "-202_" makes the full id for
        // wall.getById.
        String id = "-202_" + api(Host.LOGIN, Host.PASSWORD, "wall.post", "owner_id", "-202", "message", "Черновик", "close_comments", "1").get("post_id").getAsString();
        fragment(main).setTimer();   // the 30-second poll, run now: the "new posts" card reloads the feed
        waitFor(() -> main.findViewById(R.id.cardNewNews).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.cardNewNews).performClick();
        waitFor(() -> card(main, "Черновик") != null);
        card(main, "Черновик").findViewById(R.id.menu_button_layout).performClick();
        choose("Редактировать");
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // The edit screen is built from the intent of the recorded start for a result.
        NewPostActivity edit = Robolectric.buildActivity(NewPostActivity.class, started.intent).setup().get();
        edit.<EditText>findViewById(R.id.et_new_post).setText("Чистовик");
        // The menu item clicked here sends the edit, and the screen finishing marks that it is
        // done.
        shadowOf(edit).clickMenuItem(100022);
        waitFor(edit::isFinishing);
        int cards = feed(main).getAdapter().getItemCount();
        // The result is delivered between onPause and onResume, as when the feed comes back from
        // the edit screen.
        fragment(main).onPause();   // the feed under the edit screen, then back
        shadowOf(main).receiveResult(started.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        fragment(main).onResume();
        waitFor(() -> card(main, "Чистовик") != null);
        assertEquals("Чистовик", post(id).get("text").getAsString());
        // The edit must not reopen the comments the post was created with closed.
        assertEquals(0, post(id).get("can_comment").getAsInt());   // closed comments stay closed
        Screens.settle(1500);
        // After 1.5 s of settling, the same card count means the feed was not loaded twice after
        // the edit.
        assertEquals(cards, feed(main).getAdapter().getItemCount());   // the feed listed once
    }

    @Test
    public void notInterestingHidesThePostAndAReportIsSent() {
        MainActivity main = start();
        card(main, "На главной улице").findViewById(R.id.menu_button_layout).performClick();
        choose("Это не интересно");
        assertNull(card(main, "На главной улице"));
        card(main, "В субботу").findViewById(R.id.menu_button_layout).performClick();
        choose("Пожаловаться");
        // The report reason is picked by its text in the dialog's views.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Спам");
        waitFor(() -> "Жалоба отправлена".equals(ShadowToast.getTextOfLatestToast()));
        // The server's feed must not list the hidden post either.
        for (var item : api(Host.LOGIN, Host.PASSWORD, "newsfeed.get").getAsJsonArray("items"))
            assertFalse(item.getAsJsonObject().get("text").getAsString().startsWith("На главной улице"));
    }

    /** The TextView under root whose text contains text, or null. */
    public static TextView findText(View root, String text) {
        // Matches by contains, depth first, and the first TextView found wins.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return (TextView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    public static void clickText(View root, String text) {
        findText(root, text).performClick();
        // Idling runs the work the click posted before the caller checks its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
