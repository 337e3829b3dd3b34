package com.application.vfeed.section.friends;

import static com.application.vfeed.section.Screens.api;
import static com.application.vfeed.section.Screens.fragment;
import static com.application.vfeed.section.Screens.item;
import static com.application.vfeed.section.Screens.row;
import static com.application.vfeed.section.Screens.see;
import static com.application.vfeed.section.Screens.tab;
import static com.application.vfeed.section.Screens.tap;
import static com.application.vfeed.section.Screens.texts;
import static com.application.vfeed.section.Screens.toast;
import static com.application.vfeed.section.Screens.waitFor;
import static com.application.vfeed.section.Screens.waitForEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.application.vfeed.Host;
import com.application.vfeed.R;
import com.application.vfeed.activity.MainActivity;
import com.application.vfeed.activity.UserPageActivity;
import com.application.vfeed.post.NewPostActivity;
import com.application.vfeed.section.Screens;
import com.application.vfeed.section.newsFeed.NewsFeedTest;
import com.google.android.material.navigation.NavigationView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ApiServer;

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

    /** S27: the list stored by the last load is shown when the server can't be reached. */
    @Test
    public void friendsFromTheCacheWhenTheServerFails() {
        MainActivity main = friends();
        View loaded = fragment(main, FragmentFriends.class);
        waitFor(() -> texts(loaded, R.id.name_center).size() == 4);
        ApiServer.stop();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.friends, 0);
        waitFor(() -> fragment(main, FragmentFriends.class) != loaded);
        View cached = fragment(main, FragmentFriends.class);
        waitForEquals(List.of("Борис Петров", "Вера Иванова", "Борис Петров", "Вера Иванова"), () -> texts(cached, R.id.name_center));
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

    /** S29: a friend's page, its "общий" counter: the friends we share. */
    @Test
    public void mutualFriends() {
        MainActivity main = friends();
        row(see(main, "Борис Петров")).findViewById(R.id.main_layout).performClick();
        UserPageActivity page = Screens.next(main, UserPageActivity.class);
        tap(see(page, "общий"));
        ActivityFriendsAttach theirs = Screens.next(page, ActivityFriendsAttach.class);
        see(theirs, "1 общий");
        View mutual = fragment(theirs, FragmentFriendsRequests.class);
        waitForEquals(List.of("Вера Иванова"), () -> texts(mutual, R.id.name_center));
    }

    /** S30: a new post's mention button opens the picker; the friend tapped is mentioned in the post. */
    @Test
    public void mentionsAFriendInANewPost() {
        new NewsFeedTest().fresh();
        MainActivity main = NewsFeedTest.start();
        shadowOf(main).clickMenuItem(103322);
        NewPostActivity post = Robolectric.buildActivity(NewPostActivity.class, shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        post.findViewById(R.id.ic_addpost_user).performClick();
        Intent started = shadowOf(post).getNextStartedActivityForResult().intent;
        ActivityFriendsAttach picker = Robolectric.buildActivity(ActivityFriendsAttach.class, started).setup().get();
        row(see(picker, "Вера Иванова")).findViewById(R.id.main_layout).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(post).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("[id1003|Вера Иванова] ", post.<EditText>findViewById(R.id.et_new_post).getText().toString());
    }

    /** My page, opened from the drawer header. */
    static UserPageActivity myPage() {
        Screens.signIn();
        MainActivity main = Host.start(new Intent(), MainActivity.class);
        TextView name = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.name);
        waitFor(name::hasOnClickListeners);
        name.performClick();
        return Screens.next(main, UserPageActivity.class);
    }

    /** My friends from my page's counter: no mutual tab, and a tap opens the friend's page (it is no picker). */
    @Test
    public void myFriendsFromMyPage() {
        UserPageActivity page = myPage();
        tap(see(page, "друга"));
        ActivityFriendsAttach mine = Screens.next(page, ActivityFriendsAttach.class);
        see(mine, "1 онлайн");
        assertFalse(Screens.shows(mine, "общ"));
        row(see(mine, "Вера Иванова")).findViewById(R.id.main_layout).performClick();
        assertFalse(mine.isFinishing());
        Screens.next(mine, UserPageActivity.class);
    }

    /** S31: the followers counter on my page lists who follows me. */
    @Test
    public void followers() {
        UserPageActivity page = myPage();
        tap(see(page, "подписчик"));
        ActivitySubscribers followers = Screens.next(page, ActivitySubscribers.class);
        see(followers, "Глеб Соколов");
        see(followers, "Жанна Волкова");
    }
}
