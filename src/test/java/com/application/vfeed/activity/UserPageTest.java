package com.application.vfeed.activity;

import static com.application.vfeed.activity.People.api;
import static com.application.vfeed.activity.People.see;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.application.vfeed.Host;
import com.application.vfeed.R;
import com.application.vfeed.activity.info.user.UserInfoActivity;
import com.application.vfeed.section.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A9 a user's page and wall, A11 the full info, A22 my status; the page's reload. */
@RunWith(RobolectricTestRunner.class)
public class UserPageTest {
    /** A9: the drawer header opens my page: status, counters and my wall. */
    @Test
    public void myPageShowsStatusCountersAndWall() {
        UserPageActivity page = People.myPage();
        see(page, "Люблю фотографировать");
        see(page, "Город: Москва");
    }

    /** A11: "Подробная информация" shows what the profile holds. */
    @Test
    public void fullInfo() {
        UserPageActivity page = People.myPage();
        People.tap(see(page, "Подробная информация"));
        UserInfoActivity info = Screens.next(page, UserInfoActivity.class);
        see(info, "Фотограф-любитель.");
        see(info, "фотография, путешествия");
    }

    /** A22: a tap on my status opens the dialog; the saved text is my status on the server and on the page. */
    @Test
    public void changeStatus() {
        UserPageActivity page = People.myPage();
        People.tap(see(page, "Люблю фотографировать"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.comment_alert)).setText("В отпуске");
        dialog.findViewById(R.id.button_ok_alert).performClick();
        see(page, "В отпуске");
        Screens.waitFor(() -> api("users.get", "fields", "status").contains("В отпуске"));
    }

    /** One pull reloads the wall, and the reload shows what is new on it. */
    @Test
    public void onePullReloadsTheWall() throws Exception {
        UserPageActivity page = People.myPage();
        assertTrue(api("wall.repost", "object", "wall-201_12", "message", "Делюсь снова").contains("success"));
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(page.findViewById(R.id.swipe_container))).onRefresh();
        see(page, "Делюсь снова");
    }

    /** The wall goes on past its first 20 posts: the next page (my first post is the 22nd) comes in as the user scrolls down to its end. */
    @Test
    public void wallGoesOnPastTwentyPosts() {
        Screens.signIn();
        for (int i = 1; i <= 21; i++) api("wall.post", "message", "Заметка " + i);
        UserPageActivity page = People.myPage(Host.start(new Intent(), MainActivity.class));
        People.scrollTo(page.findViewById(R.id.recyclerView), "Мой первый пост");
    }
}
