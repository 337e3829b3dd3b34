/*
 * Robolectric tests for the bookmarks screen, one tab per test. Every test starts from
 * bookmarks(), which opens the screen from the drawer and waits for its first tab. List sizes come
 * from count, which reads a fragment's adapter. Removals are confirmed on the server through
 * pages, which polls fave.getPages until the count drops to zero.
 */
package com.application.vfeed.section.favorites;

import static com.application.vfeed.section.Screens.api;
import static com.application.vfeed.section.Screens.fragment;
import static com.application.vfeed.section.Screens.row;
import static com.application.vfeed.section.Screens.see;
import static com.application.vfeed.section.Screens.tab;
import static com.application.vfeed.section.Screens.texts;
import static com.application.vfeed.section.Screens.waitFor;
import static com.application.vfeed.section.Screens.waitForEquals;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.application.vfeed.R;
import com.application.vfeed.activity.MainActivity;
import com.application.vfeed.section.Screens;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** S38–S43: the Bookmarks screen from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class FaveTest {
    /**
     * The seeded bookmarked posts' texts in list order; the refresh test checks the first one is
     * shown first.
     */
    static final List<String> POSTS = List.of("В субботу в парке пройдёт фестиваль цветов.", "Интересная статья о фотографии");

    /**
     * Seeing the "Записи" tab shows the screen is built before a test switches tabs.
     */
    static MainActivity bookmarks() {
        MainActivity main = Screens.open(R.id.liked);
        see(main, "Записи");
        return main;
    }

    static int count(View fragment) {
        RecyclerView list = fragment.findViewById(R.id.recycler);
        // Returns -1 while no adapter is set yet, so a waitFor on the count keeps polling instead
        // of failing on a null adapter.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    static int pages(String type) throws Exception {
        // The server's count of bookmarked pages of the given type ("users" or "groups").
        return api("fave.getPages", "type", type).getJSONObject("response").getInt("count");
    }

    /** S39: my bookmarked posts; pulling to refresh shows them once, not twice. */
    @Test
    public void postsRefreshWithoutDuplicates() throws Exception {
        MainActivity main = bookmarks();
        View posts = fragment(main, FavePostsFragment.class);
        // The posts list uses its own view id rather than R.id.recycler, so count() cannot be used
        // for it.
        RecyclerView list = posts.findViewById(R.id.recyclerVievNewsFeed);
        waitForEquals(2, () -> list.getAdapter().getItemCount());
        assertEquals(POSTS.get(0), texts(posts, R.id.text).get(0));
        SwipeRefreshLayout swipe = posts.findViewById(R.id.swipe_container);
        // SwipeRefreshLayout offers no public way to fire its listener. Reflection reads the
        // private mListener field and calls onRefresh directly, as a pull gesture would; without
        // setAccessible, get throws IllegalAccessException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // After the reload has had time to finish, the adapter must still hold 2 items; a reload
        // that appended instead of replacing would show 4.
        Screens.settle(2000);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /** S40: my bookmarked photos. */
    @Test
    public void photos() {
        MainActivity main = bookmarks();
        tab(main, "Фотографии");
        View photos = fragment(main, FavePhotosFragment.class);
        // Waits until the photo list has an adapter with two items.
        waitFor(() -> count(photos) == 2);
    }

    /** S41: bookmarked people; one removed is gone from the server's bookmarks. */
    @Test
    public void removesAPerson() throws Exception {
        MainActivity main = bookmarks();
        tab(main, "Люди");
        // Finds the person's row and clicks its remove button.
        row(see(fragment(main, FaveUsersFragment.class), "Вера Иванова")).findViewById(R.id.user_remove).performClick();
        waitFor(() -> {
            // api throws checked exceptions that the waitFor lambda cannot; wrapping them in
            // AssertionError fails the test instead of hiding the error.
            try {
                return pages("users") == 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /** S42: bookmarked communities; one removed is gone from the server's bookmarks. */
    @Test
    public void removesACommunity() {
        MainActivity main = bookmarks();
        tab(main, "Группы");
        // Same removal for a community, checked against the "groups" bookmarks.
        row(see(fragment(main, FavePagesFragment.class), "Городские новости")).findViewById(R.id.user_remove).performClick();
        waitFor(() -> {
            try {
                return pages("groups") == 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /** S43: bookmarked videos, with their authors. */
    @Test
    public void videos() {
        MainActivity main = bookmarks();
        tab(main, "Видео");
        View videos = fragment(main, FaveVideoFragment.class);
        // Names are awaited because the list loads asynchronously; authors are then read in the
        // same order.
        waitForEquals(List.of("Уроки фотографии: свет"), () -> texts(videos, R.id.name_tv));
        assertEquals(List.of("Клуб любителей фото"), texts(videos, R.id.author_tv));
    }
}
