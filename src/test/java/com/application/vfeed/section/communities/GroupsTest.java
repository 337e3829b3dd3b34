package com.application.vfeed.section.communities;

import static com.application.vfeed.section.Screens.api;
import static com.application.vfeed.section.Screens.fragment;
import static com.application.vfeed.section.Screens.item;
import static com.application.vfeed.section.Screens.row;
import static com.application.vfeed.section.Screens.see;
import static com.application.vfeed.section.Screens.tab;
import static com.application.vfeed.section.Screens.texts;
import static com.application.vfeed.section.Screens.waitFor;
import static com.application.vfeed.section.Screens.waitForEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.application.vfeed.Host;
import com.application.vfeed.R;
import com.application.vfeed.activity.MainActivity;
import com.application.vfeed.section.Screens;
import com.application.vfeed.section.communities.members.GroupsMembersActivity;
import com.application.vfeed.section.communities.members.GroupsMembersFragmentFriends;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
        return api("execute.groups_get").getJSONObject("response");
    }

    /** S33: my communities; a search finds others too. */
    @Test
    public void listsAndSearchesMyCommunities() {
        MainActivity main = groups();
        View mine = fragment(main, GroupsAllFragment.class);
        waitForEquals(List.of("Городские новости", "Клуб любителей фото"), () -> texts(mine, R.id.title));
        ((SearchView) item(main, R.id.action_search).getActionView()).setQuery("Кулинария", false);
        see(main, "Кулинария каждый день");
    }

    /** S34: events, upcoming first, under their headings. */
    @Test
    public void events() {
        MainActivity main = groups();
        tab(main, "2 встречи");
        View events = fragment(main, GroupsEventsFragment.class);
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
        row(see(main, "Кулинария каждый день")).findViewById(R.id.add_button).performClick();
        waitFor(() -> {
            try {
                return counters().getInt("count_invites") == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(3, counters().getJSONObject("groups").getInt("count"));
        row(see(main, "Книжный клуб")).findViewById(R.id.cancel_button).performClick();
        waitFor(() -> {
            try {
                return counters().getInt("count_invites") == 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(3, counters().getJSONObject("groups").getInt("count"));
    }

    /** S36: a user's subscriptions (the screen their page starts). */
    @Test
    public void subscriptions() {
        Screens.signIn();
        GroupsActivity theirs = Robolectric.buildActivity(GroupsActivity.class,
                new Intent().putExtra("subscriptions", true).putExtra("ownerId", "1002")).setup().get();
        see(theirs, "Городские новости");
        see(theirs, "Выставка «Свет и тень»");
        see(theirs, "Книжный клуб");
    }

    /** S37: a community's members, and on the friends tab only my friends among them. */
    @Test
    public void members() {
        Screens.signIn();
        GroupsMembersActivity members = Robolectric.buildActivity(GroupsMembersActivity.class,
                new Intent().putExtra("groupId", "201")).setup().get();
        see(members, "Глеб Соколов");
        see(members, "Борис Петров");
        View friends = fragment(members, GroupsMembersFragmentFriends.class);
        waitForEquals(List.of("Борис Петров"), () -> texts(friends, R.id.name_center));
    }
}
