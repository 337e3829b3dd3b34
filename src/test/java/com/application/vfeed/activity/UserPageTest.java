package com.application.vfeed.activity;

import static com.application.vfeed.activity.People.api;
import static com.application.vfeed.activity.People.see;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.application.vfeed.Host;
import com.application.vfeed.R;
import com.application.vfeed.activity.info.user.UserInfoActivity;
import com.application.vfeed.section.Screens;
import com.application.vfeed.section.settings.EditAccountActivity;
import com.application.vfeed.section.settings.SettingsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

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

    /** A11: "Подробная информация" shows what the profile holds, the current city and the home town each under its label. */
    @Test
    public void fullInfo() {
        UserPageActivity page = People.myPage();
        People.tap(see(page, "Подробная информация"));
        UserInfoActivity info = Screens.next(page, UserInfoActivity.class);
        see(info, "Фотограф-любитель.");
        see(info, "фотография, путешествия");
        assertEquals(List.of("Город", "Москва"), Screens.texts((View) see(info, "Москва").getParent(), 0));
        assertEquals(List.of("Родной город", "Тверь"), Screens.texts((View) see(info, "Тверь").getParent(), 0));
    }

    /** A9: with the page's data come before its menu is built, "block" and "add to bookmarks" have their titles and work. */
    @Test
    public void menuBuiltAfterThePageDataCame() {
        Menu menu = People.menuAfterData(People.start(), "Утро на заливе", UserPageActivity.class, page -> page.user.getId() != null);
        Screens.waitFor(() -> menu.findItem(3) != null);
        assertEquals("Заблокировать", menu.findItem(3).getTitle().toString());
        assertEquals("Добавить в закладки", menu.findItem(0).getTitle().toString());
        menu.performIdentifierAction(0, 0);
        Screens.waitFor(() -> api("fave.getPages", "type", "users").contains("\"id\":1002"));
    }

    /** A9 and S50: with my own posts chosen to show first on my wall, my page opens on "Мои записи". */
    @Test
    public void myPageOpensOnMyPostsAsSet() {
        Screens.signIn();
        api("account.setInfo", "name", "own_posts_default", "value", 1);
        UserPageActivity page = People.myPage(Host.start(new Intent(), MainActivity.class));
        see(page, "Мои записи");
        assertEquals(1, Host.find(page.getWindow().getDecorView(), ViewPager.class).getCurrentItem());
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

    /** S59 from my page's menu: a picture picked before the gallery may be read is uploaded once the user allows it. */
    @Test
    public void newAvatarOnceTheGalleryMayBeRead() throws Exception {
        SettingsTest.Gallery.holdOnePicture();
        UserPageActivity page = People.myPage();
        Menu menu = ((Toolbar) page.findViewById(R.id.toolbar)).getMenu();
        Screens.waitFor(() -> menu.findItem(4) != null);
        menu.performIdentifierAction(4, 0);
        EditAccountActivity edit = Screens.next(page, EditAccountActivity.class);
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media.gallery/images/1")));
        assertFalse(edit.isFinishing());   // the gallery's permission is asked for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        edit.onRequestPermissionsResult(112, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Screens.toast("Фотография обновлена");
        assertTrue(edit.isFinishing());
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
