/*
 * Opens the replies section from the navigation drawer and checks its two pager pages: the
 * notification list, and the list of watched people, whose rows open a history of that person's
 * friend list. The watched-person test adds someone through a picker's result, looks at their
 * history once, changes their friends on the server from another account, and looks again to see
 * the change.
 */
package com.application.vfeed.section.reply;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.application.vfeed.R;
import com.application.vfeed.activity.MainActivity;
import com.application.vfeed.newProject.ui.observations.userhistory.UserHistoryActivity;
import com.application.vfeed.section.newsFeed.NewsFeedTest;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** F21, F22: the "Ответы" screen: notifications, and watching people's friend lists. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class ReplyTest {
    @Before
    public void fresh() {
        // Runs NewsFeedTest's fresh() on a throwaway instance, so these tests start from the same
        // state as NewsFeedTest's own.
        new NewsFeedTest().fresh();
    }

    static MainActivity openReplies() {
        MainActivity main = NewsFeedTest.start();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.reply, 0);
        // The pager is there only once the section is built, so it marks the screen as ready.
        NewsFeedTest.waitFor(() -> main.findViewById(R.id.viewpager) != null);
        return main;
    }

    static boolean shows(Activity a, String text) {
        return NewsFeedTest.findText(a.getWindow().getDecorView(), text) != null;
    }

    /** Taps the watched person named name: the history of their friend list. */
    static Activity history(MainActivity main, String name) {
        // Searches only inside the list view, so the same name shown elsewhere is not picked.
        android.view.View row = NewsFeedTest.findText(main.findViewById(R.id.listview), name);
        while (!row.hasOnClickListeners()) row = (android.view.View) row.getParent();
        row.performClick();
        // Started from the main activity, so its shadow holds the intent.
        Intent history = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(UserHistoryActivity.class, history).setup().get();
    }

    @Test
    public void notificationsListShowsWhoLikedAndWhoAskedToBeFriends() {
        MainActivity main = openReplies();
        // Both names must load: one who liked and one who asked to be friends.
        NewsFeedTest.waitFor(() -> shows(main, "Борис Петров") && shows(main, "Глеб Соколов"));
    }

    @Test
    public void nobodyWatchedShowsAnEmptyList() {
        MainActivity main = openReplies();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Waits for the adapter too, since an empty count means something only once it is set.
        NewsFeedTest.waitFor(() -> main.findViewById(R.id.listview) != null && ((ListView) main.findViewById(R.id.listview)).getAdapter() != null);
        ListView list = main.findViewById(R.id.listview);
        assertEquals(0, list.getAdapter().getCount());
        // The empty-list text is a sibling of the list under the same parent.
        assertEquals(View.VISIBLE, ((View) list.getParent()).findViewById(R.id.noOrdersText).getVisibility());
    }

    @Test
    public void watchedPersonsLostFriendShowsInTheHistory() {
        MainActivity main = openReplies();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
        NewsFeedTest.waitFor(() -> main.findViewById(R.id.listview) != null);
        // The menu item with id 100021 starts a picker for a result.
        shadowOf(main).clickMenuItem(100021);
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        // Answers the picker with request code 1223 as if user 1002 were chosen, so the app adds
        // him to the watched list.
        shadowOf(main).receiveResult(pick.intent, 1223, new Intent().putExtra("userId", "1002")
                .putExtra("userFirstName", "Борис").putExtra("userLastName", "Петров").putExtra("ownerPhoto", "https://vk.com/images/camera_100.png"));
        NewsFeedTest.waitFor(() -> shows(main, "Борис Петров"));
        Activity first = history(main, "Борис Петров");   // the first look keeps the friend list the later ones compare with
        // The first look has nothing to compare with yet, hence "Список пуст".
        NewsFeedTest.waitFor(() -> first.getTitle().toString().equals("Борис Петров") && shows(first, "Список пуст"));
        // The other account drops 1002 as a friend, so he loses a friend between the two looks.
        NewsFeedTest.api("vera@example.org", "vera-pass", "friends.delete", "user_id", "1002");
        Activity again = history(main, "Борис Петров");
        // The second look lists the lost friend by name.
        NewsFeedTest.waitFor(() -> shows(again, "Вера Иванова"));
    }
}
