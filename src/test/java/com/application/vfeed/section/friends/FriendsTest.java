package com.application.vfeed.section.friends;

import static com.application.vfeed.section.Screens.api;
import static com.application.vfeed.section.Screens.fragment;
import static com.application.vfeed.section.Screens.item;
import static com.application.vfeed.section.Screens.row;
import static com.application.vfeed.section.Screens.see;
import static com.application.vfeed.section.Screens.tab;
import static com.application.vfeed.section.Screens.texts;
import static com.application.vfeed.section.Screens.toast;
import static com.application.vfeed.section.Screens.waitFor;
import static com.application.vfeed.section.Screens.waitForEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.application.vfeed.Host;
import com.application.vfeed.R;
import com.application.vfeed.activity.MainActivity;
import com.application.vfeed.section.Screens;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** S26–S31: the Friends screen, the friend picker and followers. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {
    /** The screens keep their mode in static state, which a new process starts without. */
    @Before
    public void newProcess() {
        FriendsData.setHideRequests(false);
    }

    static MainActivity friends() {
        MainActivity main = Screens.open(R.id.friends);
        see(main, "2 друга");
        return main;
    }

    static String requests(String... params) throws Exception {
        return api("friends.getRequests", (Object[]) params).getJSONObject("response").getJSONArray("items").toString();
    }

    /** S27: important friends first, then all by name with letter headings; a search finds people beyond friends. */
    @Test
    public void listsFriendsAndSearches() {
        MainActivity main = friends();
        View list = fragment(main, FragmentFriends.class);
        waitFor(() -> texts(list, R.id.name_center).size() == 4);
        assertEquals(List.of("Борис Петров", "Вера Иванова", "Борис Петров", "Вера Иванова"), texts(list, R.id.name_center));
        assertEquals("Важные", texts(list, R.id.sort_tv).get(0));
        ((SearchView) item(main, R.id.action_search).getActionView()).setQuery("Жанна", false);
        see(main, "Жанна Волкова");
    }

    /** S28: the online tab shows the friends online now. */
    @Test
    public void onlineFriends() {
        MainActivity main = friends();
        tab(main, "1 онлайн");
        View online = fragment(main, FragmentFriendsOnline.class);
        waitForEquals(List.of("Борис Петров"), () -> texts(online, R.id.name_center));
    }

    /** S29: a request, with its message, is accepted: a new friend on the server. */
    @Test
    public void acceptsARequest() throws Exception {
        MainActivity main = friends();
        tab(main, "1 заявка");
        see(main, "Привет! Мы вместе учились.");
        row(see(main, "Глеб Соколов")).findViewById(R.id.accept_button).performClick();
        toast("Добавлен");
        assertTrue(api("friends.get").getJSONObject("response").getJSONArray("items").toString().contains("1004"));
        assertEquals("[]", requests());
    }

    /** S29: a request hidden leaves a follower; my own request is cancelled. */
    @Test
    public void hidesARequestAndCancelsMine() throws Exception {
        MainActivity main = friends();
        tab(main, "1 заявка");
        row(see(main, "Глеб Соколов")).findViewById(R.id.cancel_button).performClick();
        toast("Скрыт");
        assertTrue(api("users.getFollowers").getJSONObject("response").getJSONArray("items").toString().contains("1004"));
        tab(main, "1 ваша заявка");
        row(see(main, "Егор Морозов")).findViewById(R.id.accept_button).performClick();
        waitFor(() -> {
            try {
                return requests("out", "1").equals("[]");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /** S29: another user's friends, opened on the mutual tab, show the friends we share. */
    @Test
    public void mutualFriends() {
        Screens.signIn();
        ActivityFriendsAttach theirs = Robolectric.buildActivity(ActivityFriendsAttach.class,
                new Intent().putExtra("ownerId", "1002").putExtra("mutual", true)).setup().get();
        see(theirs, "1 общий");
        View mutual = fragment(theirs, FragmentFriendsRequests.class);
        waitForEquals(List.of("Вера Иванова"), () -> texts(mutual, R.id.name_center));
    }

    /** S30: the picker other screens start for a result returns the friend tapped. */
    @Test
    public void picksAFriend() {
        Screens.signIn();
        ActivityFriendsAttach picker = Robolectric.buildActivity(ActivityFriendsAttach.class, new Intent()).setup().get();
        row(see(picker, "Вера Иванова")).findViewById(R.id.main_layout).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(1223, shadowOf(picker).getResultCode());
        assertEquals("[id1003|Вера Иванова] ", shadowOf(picker).getResultIntent().getStringExtra("user"));
    }

    /** S31: a user's followers (from their page's counter). */
    @Test
    public void followers() {
        Screens.signIn();
        ActivitySubscribers followers = Robolectric.buildActivity(ActivitySubscribers.class,
                new Intent().putExtra("ownerId", String.valueOf(Host.USER_ID))).setup().get();
        see(followers, "Глеб Соколов");
        see(followers, "Жанна Волкова");
    }
}
