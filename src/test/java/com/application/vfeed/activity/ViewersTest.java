/*
 * Drives the app's GIF, document image, web page and video viewers end to end under Robolectric.
 * Each viewer test starts the main screen with People.start, finds a feed row by its text through
 * see and Screens.row, and taps into a viewer. It then checks what the app leaves behind: the
 * clipboard, the download manager's request count, toasts, server state read back with People.api,
 * and intents recorded as started. Screens.waitFor polls until asynchronous work such as server
 * calls or player setup has landed, so later assertions don't race the app. Two private helpers
 * serve the tests: stream reads the URI a player was handed, and menu fires a popup menu item by
 * its position.
 */
package com.application.vfeed.activity;

import static com.application.vfeed.activity.People.see;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.PendingIntent;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;

import com.application.vfeed.newProject.ui.video.PlayerController;
import com.application.vfeed.newProject.ui.video.VideoFullScreenActivity;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsService;

import com.application.vfeed.R;
import com.application.vfeed.browser.BrowserDialogActivity;
import com.application.vfeed.section.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** A16, A19, A20, A23: the GIF, document image, web page and video viewers. */
@RunWith(RobolectricTestRunner.class)
public class ViewersTest {
    /** A16: a GIF tapped on a feed card of two GIFs opens full-screen; that document is added to my documents and its link copied. */
    @Test
    public void gifFromFeedSavedToMyDocumentsAndLinkCopied() {
        MainActivity main = People.start();
        // The tap goes to the image inside the row's gif_layout, not to the row itself.
        Screens.row(see(main, "Кот и клубок")).findViewById(R.id.gif_layout).findViewById(R.id.image).performClick();
        GifActivity gif = Screens.next(main, GifActivity.class);
        // image_plus adds the document, and success is judged on the server: the wait ends only
        // once docs.get lists funny.gif.
        gif.findViewById(R.id.image_plus).performClick();
        Screens.waitFor(() -> People.api("docs.get").contains("funny.gif"));
        // Item 0 of GifActivity's options menu is the copy-link action; the clipboard's first item
        // must then equal this document link exactly.
        shadowOf(gif).clickMenuItem(0);
        ClipboardManager clip = (ClipboardManager) gif.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://vk.com/doc1002_401", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * A23: a video tapped in a feed card plays inline on its screen; the quality chosen in the player's
     * settings is the stream the player is given, and full screen plays that stream too.
     */
    @Test
    public void videoPlaysInlineInChosenQualityAndFullScreen() {
        MainActivity main = People.start();
        Screens.row(see(main, "Итоги конкурса")).findViewById(R.id.layout_collage).findViewById(R.id.image).performClick();
        PostActivity post = Screens.next(main, PostActivity.class);
        // Both checks are needed: the singleton has no player at first, and stream returns null
        // until the player has a current media item.
        Screens.waitFor(() -> PlayerController.getInstance().getPlayer() != null && stream(PlayerController.getInstance().getPlayer()) != null);
        // Before any choice in the settings, the player is given the 480 stream.
        assertTrue(stream(PlayerController.getInstance().getPlayer()).endsWith("_480.mp4"));
        PlayerView view = post.findViewById(R.id.video_view);
        view.findViewById(R.id.btnSettings).performClick();
        // The assertion right after this click has no wait, so the switch to the 720 stream must
        // already be applied when the click returns.
        view.findViewById(R.id.quality_720).performClick();
        assertTrue(stream(PlayerController.getInstance().getPlayer()).endsWith("_720.mp4"));
        view.findViewById(R.id.btnFullScreen).performClick();
        VideoFullScreenActivity full = Screens.next(post, VideoFullScreenActivity.class);
        // The full-screen activity's player view is taken as the first child of its content frame,
        // and it must carry the same 720 stream chosen inline.
        PlayerView fullView = (PlayerView) ((ViewGroup) full.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(stream(fullView.getPlayer()).endsWith("_720.mp4"));
    }

    /**
     * Returns null when the player has no current media item, else the string form of that item's
     * playback URI; the tests use it both as a readiness check and to read the quality suffix.
     */
    private static String stream(Player player) {
        return player.getCurrentMediaItem() == null ? null : player.getCurrentMediaItem().playbackProperties.uri.toString();
    }

    /** A19: an image document tapped on a feed card opens in the viewer; it is saved to the device, added to my documents and shared as a document. */
    @Test
    public void documentImageSavedAddedToMyDocumentsAndShared() {
        MainActivity main = People.start();
        Screens.row(see(main, "Схема проезда")).findViewById(R.id.gif_layout).findViewById(R.id.image).performClick();
        // The image document viewer is a Dialog rather than an activity, so it is found as the
        // latest dialog shown.
        Dialog viewer = ShadowDialog.getLatestDialog();
        // The storage permission is granted before Save so that the download goes through; the
        // next test leaves it ungranted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        viewer.findViewById(R.id.menu_button).performClick();
        // Item 0 of the viewer's popup is Save to device, and exactly one DownloadManager request
        // must follow.
        menu(0);
        assertEquals(1, shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
        viewer.findViewById(R.id.menu_button).performClick();
        // Item 2 adds the document to my documents; the toast comes first, then the server is
        // polled until docs.get lists scheme.jpg.
        menu(2);
        Screens.toast("Сохранено");
        Screens.waitFor(() -> People.api("docs.get").contains("scheme.jpg"));
        viewer.findViewById(R.id.menu_button).performClick();
        // Item 1 shares the image as a document; the share is shown as a fragment tagged with the
        // document's id in the main screen's fragment manager.
        menu(1);
        Screens.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("doc1003_402") != null);
    }

    /** A19: Save before the storage permission is granted saves nothing and says nothing was saved; adding a document already added says it failed. */
    @Test
    public void documentImageSaveWithoutPermissionAndRepeatedAddAreNotReportedAsSaved() {
        MainActivity main = People.start();
        Screens.row(see(main, "Схема проезда")).findViewById(R.id.gif_layout).findViewById(R.id.image).performClick();
        Dialog viewer = ShadowDialog.getLatestDialog();
        viewer.findViewById(R.id.menu_button).performClick();
        // Without the permission, Save must queue no download and must not show the saved-on-disk
        // toast.
        menu(0);
        assertEquals(0, shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
        assertNotEquals("Сохранено на диске", ShadowToast.getTextOfLatestToast());
        viewer.findViewById(R.id.menu_button).performClick();
        // The first add succeeds with the saved toast.
        menu(2);
        Screens.toast("Сохранено");
        viewer.findViewById(R.id.menu_button).performClick();
        // The same document added a second time must be reported with the failure toast, not the
        // saved one.
        menu(2);
        Screens.toast("Не удалось добавить");
    }

    /** A20: a web link opens in the installed browser's tab; the tab's "Поделиться" offers the page to other apps. */
    @Test
    public void webLinkOpensInTabAndPageIsShared() {
        // Registers a browser in the package manager: an activity with a VIEW filter for http and
        // https, and a service answering the Custom Tabs connection action, so the app finds a
        // browser that supports tabs.
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        web.addDataScheme("https");
        shadowOf(pm).addActivityIfNotPresent(browser);
        shadowOf(pm).addIntentFilterForActivity(browser, web);
        ComponentName tabs = new ComponentName("org.example.browser", "org.example.browser.Tabs");
        shadowOf(pm).addServiceIfNotPresent(tabs);
        shadowOf(pm).addIntentFilterForService(tabs, new IntentFilter(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION));

        MainActivity main = People.start();
        People.tap(see(main, "Фестиваль цветов"));
        // The intent the main screen started must target the browser's package and carry the
        // page's URL as its data.
        Intent tab = Screens.started(main);
        assertEquals("org.example.browser", tab.getPackage());
        assertEquals("https://example.org/festival", tab.getDataString());
        // The first entry of EXTRA_MENU_ITEMS is the share item; its PendingIntent is sent
        // directly, as the browser would on a tap.
        Bundle share = tab.<Bundle>getParcelableArrayListExtra(CustomTabsIntent.EXTRA_MENU_ITEMS).get(0);
        assertEquals("Поделиться", share.getString(CustomTabsIntent.KEY_MENU_ITEM_TITLE));
        try {
            ((PendingIntent) share.getParcelable(CustomTabsIntent.KEY_PENDING_INTENT)).send();
        } catch (PendingIntent.CanceledException e) {
            // A cancelled PendingIntent fails the test instead of passing silently.
            throw new AssertionError(e);
        }
        // An activity started by a PendingIntent is recorded on the application's shadow, so the
        // wait looks there.
        Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        BrowserDialogActivity dialog = Screens.next(main, BrowserDialogActivity.class);
        // BrowserDialogActivity shows a dialog, and the "Другие приложения" entry is tapped inside
        // its window.
        People.tap(Screens.see(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Другие приложения"));
        Intent chooser = Screens.started(dialog);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an intent whose EXTRA_TEXT is the page's URL.
        assertEquals("https://example.org/festival", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Calls the latest PopupMenu's click listener directly with the item at the given position,
     * rather than tapping a view; positions follow the order of that popup's menu.
     */
    private static void menu(int item) {
        MenuItem chosen = ShadowPopupMenu.getLatestPopupMenu().getMenu().getItem(item);
        shadowOf(ShadowPopupMenu.getLatestPopupMenu()).getOnMenuItemClickListener().onMenuItemClick(chosen);
    }
}
