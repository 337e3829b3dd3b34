/*
 * Tests the Communities section and the screens reached from it: the user's communities and a
 * search, joining a closed community, events, invitations, another user's subscriptions, and a
 * community's members. Most tests start with groups(), which waits for the "2 сообщества" counter
 * as a sign the section has loaded. Lists are checked through the texts shown, in order. Answering
 * invitations is checked through the server's counters from execute.groups_get.
 */
package com.application.vfeed.section.communities;

import static com.application.vfeed.section.Screens.api;
import static com.application.vfeed.section.Screens.fragment;
import static com.application.vfeed.section.Screens.item;
import static com.application.vfeed.section.Screens.row;
import static com.application.vfeed.section.Screens.see;
import static com.application.vfeed.section.Screens.tab;
import static com.application.vfeed.section.Screens.tap;
import static com.application.vfeed.section.Screens.texts;
import static com.application.vfeed.section.Screens.waitFor;
import static com.application.vfeed.section.Screens.waitForEquals;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.application.vfeed.R;
import com.application.vfeed.activity.GroupPageActivity;
import com.application.vfeed.activity.MainActivity;
import com.application.vfeed.activity.UserPageActivity;
import com.application.vfeed.section.Screens;
import com.application.vfeed.section.communities.members.GroupsMembersActivity;
import com.application.vfeed.section.communities.members.GroupsMembersFragmentAll;
import com.application.vfeed.section.communities.members.GroupsMembersFragmentFriends;
import com.application.vfeed.section.newsFeed.NewsFeedTest;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** S32–S37: the Communities screen, a user's subscriptions and a community's members. */
@RunWith(RobolectricTestRunner.class)
public class GroupsTest {
    static MainActivity groups() {
        MainActivity main = Screens.open(R.id.groups);
        see(main, "2 сообщества");
        return main;
    }

    static JSONObject counters() throws Exception {
        // getJSONObject throws if the answer holds an error instead of "response".
        return api("execute.groups_get").getJSONObject("response");
    }

    /** S33: my communities; a search finds others too. */
    @Test
    public void listsAndSearchesMyCommunities() {
        MainActivity main = groups();
        View mine = fragment(main, GroupsAllFragment.class);
        // waitForEquals keeps checking until the titles match exactly, in this order.
        waitForEquals(List.of("Городские новости", "Клуб любителей фото"), () -> texts(mine, R.id.title));
        ((SearchView) item(main, R.id.action_search).getActionView()).setQuery("Кулинария", false);
        see(main, "Кулинария каждый день");
    }

    /** A10: joining a closed community from its page sends a request; the button then says so and joins no more. */
    @Test
    public void joiningAClosedCommunityLeavesARequest() {
        MainActivity main = groups();
        ((SearchView) item(main, R.id.action_search).getActionView()).setQuery("Книжный", false);
        // tap climbs from the title to the clickable row, which opens the community page.
        tap(see(fragment(main, GroupsAllFragment.class), "Книжный клуб"));
        GroupPageActivity club = Screens.next(main, GroupPageActivity.class);
        tap(see(club, "Вступить"));
        // The button text changing shows the request was sent; the user is not made a member.
        see(club, "Заявка отправлена");
    }

    /** S34: events, upcoming first, under their headings. */
    @Test
    public void events() {
        MainActivity main = groups();
        // The events tab is found by its title, which includes the count.
        tab(main, "2 встречи");
        View events = fragment(main, GroupsEventsFragment.class);
        // The upcoming event comes before the past one.
        waitForEquals(List.of("Фотопрогулка по центру", "Выставка «Свет и тень»"), () -> texts(events, R.id.title));
        see(main, "Предстоящие встречи");
        see(main, "Прошедшие встречи");
    }

    /** S35: an invitation shows who sent it; joining makes me a member, declining drops the other one. */
    @Test
    public void answersInvitations() throws Exception {
        MainActivity main = groups();
        tab(main, "2 приглашения");
        see(main, "Пригласил Дарья Кузнецова");
        // add_button on an invitation's row accepts it.
        row(see(main, "Кулинария каждый день")).findViewById(R.id.add_button).performClick();
        // counters throws a checked exception, which the lambda cannot throw, so it is wrapped in
        // an AssertionError. The wait ends once one invitation is left.
        waitFor(() -> {
            try {
                return counters().getInt("count_invites") == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // Accepting adds the community, which brings the count to 3.
        assertEquals(3, counters().getJSONObject("groups").getInt("count"));
        // cancel_button declines the other invitation.
        row(see(main, "Книжный клуб")).findViewById(R.id.cancel_button).performClick();
        waitFor(() -> {
            try {
                return counters().getInt("count_invites") == 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // Declining leaves the community count at 3.
        assertEquals(3, counters().getJSONObject("groups").getInt("count"));
    }

    /** S36: on the page of someone whose communities are all public pages, that counter opens their subscriptions. */
    @Test
    public void subscriptions() {
        MainActivity main = Screens.open(R.id.friends);
        see(main, "2 друга");
        ((SearchView) item(main, R.id.action_search).getActionView()).setQuery("Глеб", false);
        row(see(main, "Глеб Соколов")).findViewById(R.id.main_layout).performClick();
        UserPageActivity page = Screens.next(main, UserPageActivity.class);
        // The subscriptions counter on that user's page opens GroupsActivity for them.
        tap(see(page, "подписка"));
        GroupsActivity theirs = Screens.next(page, GroupsActivity.class);
        see(theirs, "Городские новости");
    }

    /** S37: the members counter on a community's page: all members, my friends among them, a search (a name as typed, capital first). */
    @Test
    public void members() {
        // This test starts from the feed's state, not from a drawer section, and reaches the
        // community through a feed card.
        new NewsFeedTest().fresh();
        MainActivity main = NewsFeedTest.start();
        // The card's author area opens the community page.
        NewsFeedTest.card(main, "Тема недели").findViewById(R.id.user_click_layout).performClick();
        GroupPageActivity club = Screens.next(main, GroupPageActivity.class);
        // The members counter opens GroupsMembersActivity.
        tap(see(club, "участник"));
        GroupsMembersActivity members = Screens.next(club, GroupsMembersActivity.class);
        View all = fragment(members, GroupsMembersFragmentAll.class);
        waitForEquals(List.of("Анна Смирнова", "Вера Иванова"), () -> texts(all, R.id.name_center));
        View friends = fragment(members, GroupsMembersFragmentFriends.class);
        // The friends tab lists only the members who are the user's friends.
        waitForEquals(List.of("Вера Иванова"), () -> texts(friends, R.id.name_center));
        ((SearchView) item(members, R.id.action_search).getActionView()).setQuery("Анна", false);
        waitForEquals(List.of("Анна Смирнова"), () -> texts(all, R.id.name_center));
    }
}
