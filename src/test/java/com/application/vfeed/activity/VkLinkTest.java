package com.application.vfeed.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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
