package com.application.vfeed.activity;

import static com.application.vfeed.activity.People.api;
import static com.application.vfeed.activity.People.see;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;


import com.application.vfeed.Host;
import com.application.vfeed.R;
import com.application.vfeed.browser.Browser;
import com.application.vfeed.activity.info.group.GroupInfoActivity;
import com.application.vfeed.section.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A10 a community's page and wall, A12 its info, A15 the posts suggested to it. */
@RunWith(RobolectricTestRunner.class)
public class GroupPageTest {
    /** The photo club's page, opened from its post in the feed (the user administers it). */
    private static GroupPageActivity club() {
        GroupPageActivity page = People.author(People.start(), "Тема недели", GroupPageActivity.class);
        see(page, "Делимся снимками и советами.");
        return page;
    }

    /** A10: the page shows the community's description and its wall. */
    @Test
    public void communityPageAndWall() {
        GroupPageActivity page = club();
        see(page, "Клуб любителей фото");
        see(page, "Тема недели: отражения");
    }

    /** A10: with the page's data come before its menu is built, "add to bookmarks" has its title and works. */
    @Test
    public void menuBuiltAfterThePageDataCame() {
        Menu menu = People.menuAfterData(People.start(), "Тема недели", GroupPageActivity.class, page -> page.user.getId() != null);
        Screens.waitFor(() -> menu.findItem(0) != null);
        assertEquals("Добавить в закладки", menu.findItem(0).getTitle().toString());
        menu.performIdentifierAction(0, 0);
        Screens.waitFor(() -> api("fave.getPages", "type", "groups").contains("\"id\":202"));
    }

    /** A12: the info shows place, links and contacts; a link opens as it is written (https kept). */
    @Test
    public void communityInfo() {
        GroupPageActivity page = club();
        People.tap(see(page, "Подробная информация"));
        GroupInfoActivity info = Screens.next(page, GroupInfoActivity.class);
        see(info, "Москва, ул. Тверская, 1");
        see(info, "Анна Смирнова");
        People.tap(see(info, "Правила клуба"));
        Intent opened = Screens.started(info);
        assertEquals("https://photo-club.example.org/rules", opened.getDataString());
    }

    /** A15: the banner opens the suggested posts; rejecting one deletes it on the server. */
    @Test
    public void rejectSuggestedPost() {
        GroupPageActivity page = club();
        People.tap(see(page, "1 предлагаемая новость"));
        SuggestsListActivity list = Screens.next(page, SuggestsListActivity.class);
        Screens.row(see(list, "Мой снимок на тему недели")).findViewById(R.id.suggests_cancel).performClick();
        Screens.waitFor(() -> api("wall.get", "owner_id", -202, "filter", "suggests").contains("\"count\":0"));
    }

    /** The wall goes on past its first 20 posts: the next page (the club's oldest post is the 24th) comes in as the user scrolls to its end. */
    @Test
    public void wallGoesOnPastTwentyPosts() {
        Screens.signIn();
        for (int i = 1; i <= 21; i++) api("wall.post", "owner_id", -202, "from_group", 1, "message", "Заметка " + i);
        MainActivity main = Host.start(new Intent(), MainActivity.class);
        while (Screens.started(main) != null) continue;
        new Browser(main, "https://vk.com/photo_club");
        Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        GroupPageActivity page = Screens.next(main, GroupPageActivity.class);
        People.scrollTo(page.findViewById(R.id.recyclerView), "Итоги конкурса");
    }
}
