/*
 * Exercises the drawer's Photos screen through the Screens helpers: opening it, switching tabs,
 * reading year headings and item counts from its lists, and opening a photo or an album. Counts
 * come from the list's adapter, so each test waits on count() until the data has loaded. The last
 * test enters from a friend's page instead, reaching a photo's album through the viewer's menu and
 * following two started activities in a row.
 */
package com.application.vfeed.section.photo;

import static com.application.vfeed.section.Screens.fragment;
import static com.application.vfeed.section.Screens.next;
import static com.application.vfeed.section.Screens.row;
import static com.application.vfeed.section.Screens.see;
import static com.application.vfeed.section.Screens.tab;
import static com.application.vfeed.section.Screens.texts;
import static com.application.vfeed.section.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.vfeed.Host;
import com.application.vfeed.R;
import com.application.vfeed.activity.MainActivity;
import com.application.vfeed.activity.UserPageActivity;
import com.application.vfeed.section.Screens;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/** S20–S23: the Photos screen from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class PhotosTest {
    static int count(View list) {
        // Takes either the list itself or a view holding one under R.id.recycler.
        RecyclerView r = list instanceof RecyclerView ? (RecyclerView) list : list.findViewById(R.id.recycler);
        // Gives -1 until an adapter is set, so a waitFor on a count stays false while the screen
        // is still loading.
        return r.getAdapter() == null ? -1 : r.getAdapter().getItemCount();
    }

    static String year(long secondsAgo) {
        // year(100000) is the year of the moment 100000 seconds (about 28 hours) ago;
        // year(39000000), about 451 days back, always falls in an earlier year, since 451 days
        // exceed any year's length. The default locale formats it.
        return new SimpleDateFormat("yyyy год").format(new Date(System.currentTimeMillis() - secondsAgo * 1000));
    }

    /** S21: all my photos under year headings, newest first; a photo opens in the viewer. */
    @Test
    public void allPhotosByYearOpenInTheViewer() {
        MainActivity main = Screens.open(R.id.photo);
        View all = fragment(main, PhotosAllFragment.class);
        waitFor(() -> texts(all, R.id.year).size() == 2);
        // The newest year comes first.
        assertEquals(List.of(year(100000), year(39000000)), texts(all, R.id.year));
        // Six items in all, the two headings counted with the photos.
        assertEquals(6, count(all));
        // Child 0 is the first year heading, so child 1 is the first photo.
        ImageView first = Host.find(((RecyclerView) all.findViewById(R.id.recycler)).getChildAt(1), ImageView.class);
        first.performClick();
        // The photo viewer opens as a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** S22: the albums tab lists my albums (the wall's too); an album opens with its photos. */
    @Test
    public void opensAnAlbum() {
        MainActivity main = Screens.open(R.id.photo);
        tab(main, "Альбомы");
        see(main, "Фотографии на стене");
        // The album is opened by its image, in the row found by the album's title.
        row(see(main, "Лето")).findViewById(R.id.image).performClick();
        PhotoAlbumActivity album = next(main, PhotoAlbumActivity.class);
        waitFor(() -> count(album.findViewById(R.id.recycler)) == 2);
        // The album screen's title is the album's name.
        assertEquals("Лето", album.getTitle().toString());
    }

    /** S23: the photos I am marked on, whoever took them. */
    @Test
    public void photosWithMe() {
        MainActivity main = Screens.open(R.id.photo);
        tab(main, "Фото со мной");
        View withMe = fragment(main, PhotosUserFragment.class);
        waitFor(() -> count(withMe) == 2);
    }

    /** A friend's photo in the viewer, "Перейти к альбому": their Photos screen (started with owner_id and album_id) with the album on top. */
    @Test
    public void startedWithOwnerIdShowsThatOwner() throws Exception {
        UserPageActivity page = Screens.friendPage("Борис Петров");
        // The server's list of the friend's profile photos, in order.
        JSONArray shown = Screens.api("execute.users_GetPageById", "user_ids", 1002).getJSONObject("response")
                .getJSONObject("profile_photos").getJSONArray("items");
        int i = 0;
        while (shown.getJSONObject(i).getInt("id") != 921) i++;     // the photo in the album "Друзья"
        ViewGroup strip = row(see(page, "фотографи")).findViewById(R.id.linear);
        strip.getChildAt(i).findViewById(R.id.image).performClick();
        Dialog viewer = ShadowDialog.getLatestDialog();
        // The like button getting its listener marks the viewer as loaded before its menu is used.
        waitFor(() -> viewer.findViewById(R.id.layout_like).hasOnClickListeners());
        viewer.findViewById(R.id.menu_button).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the menu's listener with the entry at index 3, the one that goes to the album.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(3));
        PhotosActivity theirs = next(page, PhotosActivity.class);
        // The friend's Photos screen starts the album screen itself, so the second intent is read
        // from it.
        PhotoAlbumActivity album = next(theirs, PhotoAlbumActivity.class);
        waitFor(() -> count(album.findViewById(R.id.recycler)) == 1);
        // The server's photo count for the friend, read so the expected size is not fixed in the
        // test.
        int photos = Screens.api("photos.getAll", "owner_id", 1002).getJSONObject("response").getInt("count");
        View all = fragment(theirs, PhotosAllFragment.class);
        waitFor(() -> count(all) == photos + 1);   // under one year heading
    }
}
