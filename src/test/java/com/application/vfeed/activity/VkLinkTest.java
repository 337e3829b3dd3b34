package com.application.vfeed.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.application.vfeed.browser.Browser;
import com.application.vfeed.section.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A21: the network's own links open inside the app. */
@RunWith(RobolectricTestRunner.class)
public class VkLinkTest {
    /** A community's short name resolves on the server and opens its page. */
    @Test
    public void communityLinkOpensItsPage() {
        MainActivity main = People.start();
        while (Screens.started(main) != null) continue;
        new Browser(main, "https://vk.com/photo_club");
        Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("-202", Screens.next(main, GroupPageActivity.class).getIntent().getStringExtra("ownerId"));
    }

    /** A public page's link in a comment, a comma after it, opens the page inside the app. */
    @Test
    public void pageLinkBeforeACommaOpensThePage() {
        MainActivity main = People.start();
        People.api("wall.createComment", "owner_id", -201, "post_id", 11, "message", "Афиша: https://vk.com/city_news, раздел событий");
        People.tap(People.see(main, "фестиваль цветов"));
        PostActivity post = Screens.next(main, PostActivity.class);
        TextView text = People.see(post, "Афиша:");
        while (Screens.started(post) != null) continue;
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
        Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("-201", Screens.next(post, GroupPageActivity.class).getIntent().getStringExtra("ownerId"));
    }

    /** A videos link opens the owner's videos (the app's context is no activity, so the start takes a new task). */
    @Test
    public void videosLinkOpensTheVideos() {
        MainActivity main = People.start();
        while (Screens.started(main) != null) continue;
        new Browser(main, "https://vk.com/videos1002");
        Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("1002", Screens.started(main).getStringExtra("ownerId"));
    }

    /** A friends link without an id opens my friends. */
    @Test
    public void friendsLinkWithoutIdOpensMyFriends() {
        MainActivity main = People.start();
        Screens.waitFor(() -> !com.application.vfeed.utils.SharedHelper.getString("ownerId", "").isEmpty());
        while (Screens.started(main) != null) continue;
        new Browser(main, "https://vk.com/friends?section=requests");
        Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent friends = Screens.started(main);
        assertEquals("1001", friends.getStringExtra("ownerId"));
    }
}
