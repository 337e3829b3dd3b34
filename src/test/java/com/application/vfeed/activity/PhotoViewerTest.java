/*
 * Tests the full-screen photo viewer dialog against the test server under Robolectric. Each test
 * gets the viewer from viewer(), then drives the viewer's buttons and its popup menu through
 * menu(index). Results are checked by polling the server through api(...), by the toasts shown, or
 * by the shadowed DownloadManager. Menu entries are picked by position (0 save, 2 save to album, 4
 * report), so reordering the popup's items changes which action each test reaches.
 */
package com.application.vfeed.activity;

import static com.application.vfeed.activity.People.api;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import androidx.viewpager.widget.ViewPager;

import com.application.vfeed.Host;
import com.google.android.material.tabs.TabLayout;

import com.application.vfeed.R;
import com.application.vfeed.section.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/** A18: the full-screen photo viewer, opened from my page's header photo. */
@RunWith(RobolectricTestRunner.class)
public class PhotoViewerTest {
    /**
     * Opens my page with its wall loaded, then taps the header photo and returns the dialog that
     * tap shows.
     */
    private static Dialog viewer() {
        UserPageActivity page = People.myPage();
        // The photo's click listener is only checked after waiting, because a click before it is
        // set would open nothing and getLatestDialog would return a stale or null dialog.
        Screens.waitFor(() -> page.findViewById(R.id.pic).hasOnClickListeners());
        page.findViewById(R.id.pic).performClick();
        Dialog viewer = ShadowDialog.getLatestDialog();
        // The like control getting its listener is taken as the sign that the viewer has its photo
        // data, so later clicks act on a loaded photo.
        Screens.waitFor(() -> viewer.findViewById(R.id.layout_like).hasOnClickListeners());
        return viewer;
    }

    /**
     * Chooses the item at this position in the most recently shown popup menu by calling its
     * listener directly, since the shadowed popup has no item views to click.
     */
    private static void menu(int item) {
        ShadowPopupMenu popup = shadowOf(ShadowPopupMenu.getLatestPopupMenu());
        MenuItem chosen = ShadowPopupMenu.getLatestPopupMenu().getMenu().getItem(item);
        popup.getOnMenuItemClickListener().onMenuItemClick(chosen);
    }

    /** A like is counted on the server; "save to album" copies the photo to my saved photos; "save" downloads it to the device. */
    @Test
    public void likeAndSaveToAlbumAndDevice() {
        Dialog viewer = viewer();
        viewer.findViewById(R.id.layout_like).performClick();
        // Polls the server until photo 1001_901 reports the user's like, since the like request
        // completes asynchronously.
        Screens.waitFor(() -> api("execute.photos_getById_owner_info", "photos", "1001_901").contains("\"user_likes\":1"));
        viewer.findViewById(R.id.menu_button).performClick();
        menu(2);
        Screens.toast("Сохранено в альбоме");
        // The saved copy is expected to appear on the server as photo 902, so the test polls until
        // that id is returned.
        Screens.waitFor(() -> api("execute.photos_getById_owner_info", "photos", "1001_902").contains("\"id\":902"));
        // Storage write permission is granted before "save" so the download is requested at once
        // instead of the app asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        viewer.findViewById(R.id.menu_button).performClick();
        menu(0);
        // Exactly one download request must have been enqueued by the single "save" tap.
        assertEquals(1, shadowOf((DownloadManager) viewer.getContext().getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
    }

    /** A17: the share sheet, from the viewer: "Стена", my own page, send: the photo is posted on my wall. */
    @Test
    public void shareToMyWall() {
        Dialog viewer = viewer();
        viewer.findViewById(R.id.repost_layout).performClick();
        // Waits for a dialog other than the viewer to be showing, which is the share sheet opened
        // by the repost tap.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != viewer && ShadowDialog.getLatestDialog().isShowing());
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TabLayout tabs = Host.find(sheet, TabLayout.class);
        // Selects the tab whose label is "Стена"; the loop does not stop early, so a later tab
        // with the same label would be the one selected.
        for (int i = 0; i < tabs.getTabCount(); i++) if ("Стена".contentEquals(tabs.getTabAt(i).getText())) tabs.getTabAt(i).select();
        Screens.waitFor(() -> Screens.find(sheet, "На своей") != null);
        People.tap(Screens.find(sheet, "На своей"));
        View page = Screens.find(sheet, "На своей");
        while (!(page.getParent() instanceof ViewPager)) page = (View) page.getParent();
        page.findViewById(R.id.send).performClick();
        Screens.toast("Отправлено");
        // My wall holds one post before the share, so a count of 2 shows the photo was posted.
        Screens.waitFor(() -> api("wall.get", "owner_id", 1001).contains("\"count\":2"));
    }

    /** Reporting the photo reports the photo, and says so. */
    @Test
    public void reportThePhoto() {
        Dialog viewer = viewer();
        viewer.findViewById(R.id.menu_button).performClick();
        menu(4);
        Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Спам").performClick();
        Screens.toast("Жалоба отправлена");
    }
}
