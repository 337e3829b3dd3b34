/*
 * Drives the Music section end to end under Robolectric, from the drawer's Music item through the
 * radio page, "My music", playlists, the current queue, the mini-player and the media
 * notification's service. Before each test, freshProcess restarts the API server, empties the
 * Realm database and resets the static session kept by DeezerHelper, because every test here runs
 * in one JVM. The helpers share the static main activity and poll through waitFor, which moves the
 * main looper's clock on by 40 ms per check so the app's delayed work runs. Lists are measured and
 * laid out by hand before their rows are read, and server() reads the music API directly, so tests
 * check what the service holds as well as what the screens show.
 */
package com.application.vfeed.section.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.application.vfeed.Host;
import com.application.vfeed.R;
import com.application.vfeed.activity.MainActivity;
import com.application.vfeed.section.music.deezer.DeezerHelper;
import com.application.vfeed.section.music.player_notify.MusicService;
import com.deezer.sdk.model.Track;
import com.google.android.material.navigation.NavigationView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import standin.ApiServer;

/** S2–S9, S12, A24: the Music screen from the drawer, against the music service's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MusicTest {
    /**
     * The activity the last music() call started; it is a field rather than a local so the lambdas
     * in music() can read it, and each call replaces it.
     */
    static MainActivity main;

    @Before
    public void freshProcess() {
        // Stopping before starting replaces any server an earlier test left running, so each test
        // meets the server as it starts fresh.
        ApiServer.stop();
        ApiServer.start();
        io.realm.Realm.getDefaultInstance().executeTransaction(r -> r.deleteAll());   // no account stored from a test before
        // The music helper keeps its session and players in static fields, which outlive a test here.
        DeezerHelper.releaseAllPlayers();
        // Signs out, so DeezerHelper.isAuth is false until a test signs in again through the app
        // (flowAsksToSignInThenPlays relies on this).
        DeezerHelper.userDisconnect();
        // With no current track, playing() and getCurrentTrackList can only see tracks this test
        // started.
        DeezerHelper.setCurrentTrack(null);
        // The other resets clear the shown flag and the notification service's context, which a
        // former test's playback may have set.
        DeezerHelper.setAddShowed(false);
        DeezerHelper.setNotifyServiceContext(null);
    }

    /**
     * Each poll first idles the main looper for 40 ms of its clock and then checks the condition;
     * without the idle, posted or delayed work would never run and the condition would never
     * change.
     */
    static void waitFor(BooleanSupplier condition) {
        Host.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
            return condition.getAsBoolean();
        });
    }

    /** Signed in, the main screen, the drawer's Music item. */
    static MainActivity music() {
        // Each test signs in, then opens the main screen and picks Music in the drawer as a user
        // would.
        Host.signIn();
        main = Host.start(new Intent(), MainActivity.class);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.music, 0);
        // The drawer action swaps in the Music screen through posted work, so the pager exists
        // only after some looper time has passed.
        waitFor(() -> main.findViewById(R.id.viewpager) != null);
        return main;
    }

    /** The list of the pager's page (0 radios, 1 my music) once it shows at least rows rows, laid out. */
    static RecyclerView page(MainActivity main, int page, int rows) {
        // The pager's children are read by index, which here has to match the page index: page 0
        // is child 0.
        ViewPager pager = main.findViewById(R.id.viewpager);
        pager.setCurrentItem(page);
        // A one-element array lets the lambda hand the list out, since a lambda can only capture
        // effectively final locals.
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            View child = pager.getChildCount() > page ? pager.getChildAt(page) : null;
            list[0] = child == null ? null : child.findViewById(R.id.recycler);
            // Waits for an adapter with at least rows items: page(main, 0, 5) waits for five
            // items, of which texts() finds three radio titles, because rows without a radio_title
            // are left out.
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() >= rows;
        });
        return laidOut(list[0]);
    }

    /**
     * Robolectric does not run a layout pass on its own, so children would not exist to be read.
     */
    static RecyclerView laidOut(RecyclerView list) {
        // A fixed 1080 by 5000 px gives short lists room to bind every row as a child; rows past
        // 5000 px would not be laid out and texts() would miss them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    /** The texts of view id in the list's rows, in order (rows without it left out). */
    static List<String> texts(RecyclerView list, int id) {
        // Laying out again before each read binds rows the adapter added or changed since the last
        // read.
        laidOut(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            // Hidden or missing views are skipped, which keeps header and delimiter rows out of
            // the list of titles.
            if (text != null && text.getVisibility() == View.VISIBLE) texts.add(text.getText().toString());
        }
        return texts;
    }

    /**
     * Waits until the rows show exactly texts, in order.
     */
    static void shows(RecyclerView list, int id, List<String> texts) {
        try {
            waitFor(() -> texts(list, id).equals(texts));
        } catch (AssertionError e) {
            // If the wait fails with an AssertionError, this re-check fails in turn, and its
            // message shows the expected and the actual lists side by side.
            assertEquals(texts, texts(list, id));
        }
    }

    /**
     * Returns the whole row view, found by an exact match of one text view's text, so the caller
     * can click the row or find its other views.
     */
    static View row(RecyclerView list, int id, String text) {
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            if (view != null && text.equals(view.getText().toString())) return list.getChildAt(i);
        }
        // The failure message lists the texts that were shown, to tell a missing row from a
        // misspelled one.
        throw new AssertionError("no row " + text + " in " + texts(list, id));
    }

    /** The mini-player's track title once it shows title. */
    static void playing(Activity screen, String title) {
        // The mini-player lives in the bottom_sheet view of whatever activity is passed, so a
        // screen built on top of main can be checked as well.
        TextView shown = screen.findViewById(R.id.bottom_sheet).findViewById(R.id.track_title);
        waitFor(() -> title.equals(shown.getText().toString()));
    }

    /** The "My music" tab, signed in to the music service through its start button; its list once shown. */
    static RecyclerView myMusic(MainActivity main) {
        // Page 1 holds "My music"; its start screen is found among all pager children instead of
        // by index, because the pager keeps more than one page as a child.
        ViewPager pager = main.findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        View[] start = new View[1];
        waitFor(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                View first = pager.getChildAt(i).findViewById(R.id.first_screen_my_music);
                if (first != null && first.getVisibility() == View.VISIBLE) start[0] = pager.getChildAt(i);
            }
            return start[0] != null;
        });
        // The start button signs in to the music service; the page then fills its list in place.
        start[0].findViewById(R.id.start_button).performClick();
        RecyclerView list = start[0].findViewById(R.id.recycler);
        // Five items are the playlists title row, the playlists strip and three favourites; only
        // the three favourites have a track_title.
        waitFor(() -> list.getAdapter().getItemCount() == 5 && texts(list, R.id.track_title).size() == 3);
        // With no item animator, a removed row leaves the children at once, so texts() right after
        // a removal reads the new list.
        list.setItemAnimator(null);
        return list;
    }

    /** Picks item of the dot menu of the row showing title. */
    static void dotMenu(RecyclerView list, String title, int item) {
        // item is the menu item id; in these tests 0 removes the track and 1 starts the playlist
        // picker.
        row(list, R.id.track_title, title).findViewById(R.id.dot_menu).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(item, 0);
    }

    /** Picks the playlist titled title in the picker the screen started, and hands the result back. */
    static void pickPlaylist(Activity screen, String title) {
        // Robolectric only records an activity start, so the picker is built from the recorded
        // intent, and taking the next recorded start consumes it.
        Intent started = shadowOf(screen).getNextStartedActivityForResult().intent;
        PlaylistsActivity picker = Robolectric.buildActivity(PlaylistsActivity.class, started).setup().get();
        RecyclerView list = picker.findViewById(R.id.recycler);
        waitFor(() -> list.getAdapter() != null && texts(list, R.id.playlist_title).contains(title));
        row(list, R.id.playlist_title, title).performClick();
        // Passes the picker's result code and intent to the screen that started it, as the system
        // would on return.
        shadowOf(screen).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    static void toast(String text) {
        // Compares the text of the latest toast only, so an earlier toast with the same text would
        // also pass.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** What the music service holds now, asked with the app's token. */
    static String server(String path) {
        // Uses the token DeezerHelper holds now, so it reads the signed-in user's data only after
        // a test has signed in.
        try (InputStream in = new URL("https://api.deezer.com/" + path + "?access_token=" + DeezerHelper.getAccessToken()).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A failed read fails the test instead of being returned as an empty answer.
            throw new AssertionError(e);
        }
    }

    /** The last start of the media notification's service the app asked for, once there is one. */
    static Intent lastServiceStart(Activity screen) {
        Intent[] last = new Intent[1];
        waitFor(() -> {
            // Drains every recorded service start and keeps the last one for MusicService: with
            // starts of MusicService, another service and MusicService again, the third is
            // returned; later calls see only starts made after this one.
            for (Intent next; (next = shadowOf(screen.getApplication()).getNextStartedService()) != null; )
                if (next.getComponent().getClassName().equals(MusicService.class.getName())) last[0] = next;
            return last[0] != null;
        });
        return last[0];
    }

    /** Takes the service starts (or stops) asked for so far; true when one of them was the media notification's. */
    static boolean notificationService(Supplier<Intent> next) {
        boolean found = false;
        // Drains the whole queue so a later call sees only new entries; the result is true if any
        // of the drained intents named MusicService.
        for (Intent intent; (intent = next.get()) != null; )
            found |= intent.getComponent().getClassName().equals(MusicService.class.getName());
        return found;
    }

    /** The search field of the toolbar menu that has one. */
    static SearchView search(View root) {
        // A toolbar whose menu has action_search returns that item's action view; any other view
        // group is searched depth first, and the first match wins.
        if (root instanceof Toolbar && ((Toolbar) root).getMenu().findItem(R.id.action_search) != null)
            return (SearchView) ((Toolbar) root).getMenu().findItem(R.id.action_search).getActionView();
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            SearchView found = search(((ViewGroup) root).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The playlists strip of "My music" once it shows its playlists. */
    static RecyclerView strip(RecyclerView mine) {
        // Row 1 of "My music" holds the strip's own RecyclerView.
        RecyclerView strip = laidOut(mine).getChildAt(1).findViewById(R.id.recycler);
        waitFor(() -> !texts(strip, R.id.playlist_title).isEmpty());
        return strip;
    }

    static String shownText(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void radioSelectionsPlayARadio() {
        MainActivity main = music();
        // The latest dialog is the notice shown on the first start of Music; it has to be
        // dismissed through got_it_button before the radio rows are clicked.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());   // the first start's word on the music service
        ShadowDialog.getLatestDialog().findViewById(R.id.got_it_button).performClick();
        RecyclerView radios = page(main, 0, 5);
        assertEquals(List.of("Поп-хиты", "Рок-волна", "Ночная электроника"), texts(radios, R.id.radio_title));
        row(radios, R.id.radio_title, "Рок-волна").performClick();
        playing(main, "Утренний поезд");
        // The app starts MusicService with the track's title and artist as extras, which the
        // notification is built from.
        Intent notification = lastServiceStart(main);
        assertEquals("Утренний поезд", notification.getStringExtra("METADATA_KEY_TITLE"));
        assertEquals("Северный ветер", notification.getStringExtra("METADATA_KEY_ARTIST"));
    }

    /** S1: Music tapped in the drawer again while it shows: the new screen's tabs fill as the first's did. */
    @Test
    public void musicReopenedFromTheDrawerFillsItsTabs() {
        MainActivity main = music();
        page(main, 0, 5);
        // The old pager is kept so the wait can tell when the drawer action has replaced it with a
        // new one.
        View first = main.findViewById(R.id.viewpager);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.music, 0);
        waitFor(() -> main.findViewById(R.id.viewpager) != null && main.findViewById(R.id.viewpager) != first);
        page(main, 0, 5);
    }

    @Test
    public void flowAsksToSignInThenPlays() {
        MainActivity main = music();
        RecyclerView radios = page(main, 0, 5);
        // Signed out, the flow button on the first radio row shows the sign-in dialog instead of
        // playing.
        radios.getChildAt(0).findViewById(R.id.flow_button).performClick();
        Dialog auth = ShadowDialog.getLatestDialog();
        assertEquals("Требуется авторизация", shownText(auth, R.id.title));
        // buy_it_button signs in; the wait for isAuth makes the second click find a signed-in
        // session.
        auth.findViewById(R.id.buy_it_button).performClick();
        waitFor(DeezerHelper::isAuth);
        radios.getChildAt(0).findViewById(R.id.flow_button).performClick();
        playing(main, "Такси");
    }

    @Test
    public void radiosByGenre() {
        MainActivity main = music();
        // Row 1 of the radio page opens the genre list.
        page(main, 0, 5).getChildAt(1).performClick();
        // getNextStartedActivity returns the intent the click recorded, and the genre screen is
        // built from it.
        RadioGenreListActivity genres = Robolectric.buildActivity(RadioGenreListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = genres.findViewById(R.id.recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 7);
        assertEquals(List.of("Поп", "Рок", "Электроника"), texts(list, R.id.genres_button));   // genre 0 is "all"
        assertEquals(List.of("Поп-хиты", "Спокойный поп", "Рок-волна", "Ночная электроника"), texts(list, R.id.radio_title));
        row(list, R.id.radio_title, "Спокойный поп").performClick();
        playing(genres, "Пляж");
    }

    @Test
    public void signInShowsMyFavouritesAndPlaylists() {
        RecyclerView mine = myMusic(music());
        assertEquals(List.of("Маяк", "Полночь", "Над рекой"), texts(mine, R.id.track_title));   // the newest first
        assertEquals(List.of("В дорогу", "Вечер"), texts(strip(mine), R.id.playlist_title));
    }

    @Test
    public void myMusicRemovesAFavouriteAndAddsOneToAPlaylist() {
        MainActivity main = music();
        RecyclerView mine = myMusic(main);
        // The server check that follows confirms that the removal reached the service and not only
        // the list.
        dotMenu(mine, "Полночь", 0);
        toast("Удалено из избранного");
        assertEquals(List.of("Маяк", "Над рекой"), texts(mine, R.id.track_title));
        assertFalse(server("user/me/tracks").contains("Полночь"));
        dotMenu(mine, "Маяк", 1);
        pickPlaylist(main, "Вечер");
        toast("Трек добавлен в плейлист");
        // Checks the raw JSON of the playlist's tracks on the server for the added title.
        assertTrue(server("playlist/8003/tracks").contains("Маяк"));
    }

    @Test
    public void playlistScreenDeletesATrack() {
        MainActivity main = music();
        RecyclerView mine = myMusic(main);
        row(strip(mine), R.id.playlist_title, "В дорогу").performClick();
        // The strip row starts the playlist screen for a result; it is built here from that
        // recorded intent.
        MusicPlaylistActivity screen = Robolectric.buildActivity(MusicPlaylistActivity.class, shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView list = laidOut(screen.findViewById(R.id.recycler));
        list.setItemAnimator(null);
        // The first row of the playlist screen is its title header.
        assertEquals(List.of("В дорогу"), texts(list, R.id.single_playlist_title));
        assertEquals(List.of("Неоновые улицы", "Дорога домой", "Утренний поезд"), texts(list, R.id.track_title));
        dotMenu(list, "Дорога домой", 0);
        toast("Удалено из плейлиста");
        assertEquals(List.of("Неоновые улицы", "Утренний поезд"), texts(list, R.id.track_title));
        // Matches the track's id as it appears in the server's JSON, since the titles can repeat
        // across playlists.
        assertFalse(server("playlist/8002/tracks").contains("\"id\":103"));
    }

    @Test
    public void playlistScreenAddsAFoundTrackAndCopiesAllToAnother() {
        MainActivity main = music();
        row(strip(myMusic(main)), R.id.playlist_title, "Вечер").performClick();
        MusicPlaylistActivity screen = Robolectric.buildActivity(MusicPlaylistActivity.class, shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        // The search field exists only after the screen's toolbar menu has been inflated, hence
        // the wait.
        waitFor(() -> search(screen.getWindow().getDecorView()) != null);
        search(screen.getWindow().getDecorView()).setQuery("шторм", false);
        RecyclerView list = screen.findViewById(R.id.recycler);
        shows(list, R.id.track_title, List.of("Шторм"));
        // The found track's row has an add button that adds it to this playlist; the list then
        // goes back to the playlist's tracks with the new one in it.
        list.getChildAt(0).findViewById(R.id.add_track).performClick();
        toast("Трек добавлен в плейлист");
        shows(list, R.id.track_title, List.of("Тишина", "Шторм"));
        // Row 0 is the playlist's header, whose dot menu acts on the whole playlist.
        list.getChildAt(0).findViewById(R.id.single_playlist_dot_menu).performClick();   // copy all
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(1, 0);
        pickPlaylist(screen, "В дорогу");
        toast("Добавлено в плейлист");
        String copied = server("playlist/8002/tracks");
        // Both tracks copied from the other playlist have to be present on the server.
        assertTrue(copied.contains("\"id\":112") && copied.contains("\"id\":111"));
    }

    @Test
    public void playlistsScreenCreatesAPlaylist() {
        MainActivity main = music();
        myMusic(main).getChildAt(0).performClick();   // the "playlists" title row
        PlaylistsActivity screen = Robolectric.buildActivity(PlaylistsActivity.class, shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler);
        waitFor(() -> texts(list, R.id.playlist_title).equals(List.of("В дорогу", "Вечер")));
        // The menu item clicked here opens a dialog with a name field, which is the latest dialog
        // read next.
        shadowOf(screen).clickMenuItem(103);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Host.find locates the dialog's EditText.
        Host.find(dialog.getWindow().getDecorView(), EditText.class).setText("Ночью");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> texts(list, R.id.playlist_title).equals(List.of("В дорогу", "Вечер", "Ночью")));
        // The new playlist appears last, and its subtitle reports that it is empty.
        assertEquals("0 треков", ((TextView) row(list, R.id.playlist_title, "Ночью").findViewById(R.id.playlist_subtitle)).getText().toString());
    }

    @Test
    public void currentQueuePlaysAChosenTrack() {
        MainActivity main = music();
        row(page(main, 0, 5), R.id.radio_title, "Рок-волна").performClick();
        playing(main, "Утренний поезд");
        // The queue button is pressed only once the helper holds a track list, so the queue screen
        // has rows to show.
        waitFor(() -> DeezerHelper.getCurrentTrackList() != null);
        main.findViewById(R.id.player_play_list).performClick();
        MusicCurrentPlaylistActivity queue = Robolectric.buildActivity(MusicCurrentPlaylistActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = queue.findViewById(R.id.recycler);
        // The queue screen builds its rows without waiting, so they can be read straight after
        // setup.
        assertEquals(List.of("Утренний поезд", "Дорога домой", "Шторм", "Маяк"), texts(list, R.id.track_title));
        row(list, R.id.track_title, "Шторм").performClick();
        playing(queue, "Шторм");
    }

    @Test
    public void miniPlayerAndNotificationFollowPlayback() {
        MainActivity main = music();
        myMusic(main);
        row(page(main, 0, 5), R.id.radio_title, "Рок-волна").performClick();
        playing(main, "Утренний поезд");
        // Builds the service with the intent the app asked for and runs onStartCommand with start
        // id 1, so the service posts its foreground notification.
        MusicService service = Robolectric.buildService(MusicService.class, lastServiceStart(main)).create().startCommand(0, 1).get();
        assertEquals("Утренний поезд", shadowOf(service).getLastForegroundNotification().extras.getString(Notification.EXTRA_TITLE));

        // The later onStartCommand calls use rising start ids (2, 3, 4), as the system would give
        // them.
        main.findViewById(R.id.play_button).performClick();   // the mini-player's pause, which the notification shows
        assertFalse(DeezerHelper.isPLaying());
        // The service only learns of the pause when it is handed the app's newest start intent.
        service.onStartCommand(lastServiceStart(main), 0, 2);
        Notification shown = shadowOf(service).getLastForegroundNotification();
        // Action 0 of the notification toggles playback; its title names the action it will take.
        assertEquals("play", shown.actions[0].title.toString());
        // getSavedIntent returns the intent inside the action's PendingIntent, so the service
        // receives exactly what a tap would send.
        service.onStartCommand(shadowOf(shown.actions[0].actionIntent).getSavedIntent(), 0, 3);   // the notification's play
        assertTrue(DeezerHelper.isPLaying());
        assertEquals("pause", shadowOf(service).getLastForegroundNotification().actions[0].title.toString());

        main.findViewById(R.id.skip_button).performClick();
        playing(main, "Дорога домой");
        main.findViewById(R.id.player_like).performClick();
        toast("Добавлено в избранное");
        assertTrue(server("user/me/tracks").contains("Дорога домой"));

        shown = shadowOf(service).getLastForegroundNotification();
        // Drains the starts made so far, so the last assert only sees starts made after the stop.
        notificationService(shadowOf(main.getApplication())::getNextStartedService);
        service.onStartCommand(shadowOf(shown.actions[2].actionIntent).getSavedIntent(), 0, 4);   // the notification's stop
        assertTrue(shadowOf(service).isStoppedBySelf());
        // The very same notification object shows that the stop did not post a new notification.
        assertSame(shown, shadowOf(service).getLastForegroundNotification());   // not posted again,
        assertFalse(notificationService(shadowOf(main.getApplication())::getNextStartedService));   // nor asked for again
    }

    @Test
    public void closingThePlayerTakesTheNotificationAway() {
        MainActivity main = music();
        row(page(main, 0, 5), R.id.radio_title, "Рок-волна").performClick();
        playing(main, "Утренний поезд");
        Robolectric.buildService(MusicService.class, lastServiceStart(main)).create().startCommand(0, 1);
        main.findViewById(R.id.player_dots).performClick();
        // Menu item id 3 of the player's dot menu closes the player.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(3, 0);   // "Закрыть плеер"
        assertFalse(DeezerHelper.isPLaying());
        // The stop is recorded on the activity, while a restart would be recorded on the
        // application, so both queues are checked.
        assertTrue(notificationService(shadowOf(main)::getNextStoppedService));
        assertFalse(notificationService(shadowOf(main.getApplication())::getNextStartedService));
    }

    // ---- the rules these jobs rest on

    @Test
    public void searchListsMyMatchesFirstAndAFoundTrackIsLiked() {
        MainActivity main = music();
        RecyclerView mine = myMusic(main);
        strip(mine);   // my tracks, searched here too, are known once the playlists are
        waitFor(() -> search(main.getWindow().getDecorView()) != null);
        search(main.getWindow().getDecorView()).setQuery("ноч", false);
        // "Полночь" shows twice: once as a match among my tracks, and once among the catalogue's
        // results below the delimiter.
        shows(mine, R.id.track_title, List.of("Полночь", "Такси", "Неоновые улицы", "Полночь"));   // found in mine, then the catalogue's
        assertEquals(List.of("Найдено в плейлисте", "Общие результаты поиска"), texts(mine, R.id.search_delimiter));
        // Child 1 is the first catalogue match, "Такси"; its add button adds it to the favourites.
        mine.getChildAt(1).findViewById(R.id.add_track).performClick();
        toast("Добавлено в избранное");
        assertTrue(server("user/me/tracks").contains("Такси"));
        // The shadow holds the ActivityController that built the activity, read by reflection, so
        // the same instance can be paused and resumed.
        ActivityController<?> shown = ReflectionHelpers.getField(shadowOf(main), "controller");   // the one that built it
        shown.pause().resume();   // another screen was on top: the query emptied shows mine again
        search(main.getWindow().getDecorView()).setQuery("", false);
        // After the like, "Такси" heads my tracks, ahead of the three earlier favourites.
        shows(mine, R.id.track_title, List.of("Такси", "Маяк", "Полночь", "Над рекой"));
    }

    /** S6: the search over my tracks reads them off the main thread, and hands its matches back on it. */
    @Test
    public void localSearchReadsTheTracksOffTheMainThread() throws Exception {
        // Holds the thread that called getTitle, so the test can see where the search read the
        // track.
        Thread[] reader = new Thread[1];
        // The anonymous subclass records the calling thread and then returns the real title.
        Track track = new Track(new JSONObject("{\"id\":1,\"title\":\"Полночь\",\"artist\":{\"name\":\"Маяк\"}}")) {
            @Override
            public String getTitle() {
                reader[0] = Thread.currentThread();
                return super.getTitle();
            }
        };
        List<List<Track>> found = new ArrayList<>();
        // Constructing TracksLocalSearch starts the search; found::add receives each result list.
        new TracksLocalSearch("ноч", new ArrayList<>(List.of(track)), found::add);
        // Idling the main looper inside waitFor lets a result posted back to the main thread
        // arrive.
        waitFor(() -> !found.isEmpty());
        assertEquals(List.of(track), found.get(0));
        // The reader has to be a thread other than the main looper's.
        assertNotSame(Looper.getMainLooper().getThread(), reader[0]);
    }

    @Test
    public void aFreeAccountIsToldOfItsLimits() {
        MainActivity main = music();
        row(page(main, 0, 5), R.id.radio_title, "Поп-хиты").performClick();   // signed out: too many skips
        playing(main, "Июльский дождь");
        // Seven skips while signed out reach the skip limit, and a sign-in dialog appears.
        for (int i = 0; i < 7; i++) main.findViewById(R.id.skip_button).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.title) != null
                && shownText(ShadowDialog.getLatestDialog(), R.id.title).startsWith("Войдите в свой аккаунт Deezer"));
        // Playback carries on after the dialog, with "Такси".
        playing(main, "Такси");

        RecyclerView mine = myMusic(main);   // a free account: after a whole track, the 30-second limit, once
        row(mine, R.id.track_title, "Маяк").performClick();
        playing(main, "Маяк");
        // 31 seconds of looper time passes the 30-second limit on a free account's tracks, so the
        // player moves on to the next favourite.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        playing(main, "Полночь");
        waitFor(() -> shownText(ShadowDialog.getLatestDialog(), R.id.subtitle).contains("ограничено 30 секундами"));
        Dialog told = ShadowDialog.getLatestDialog();
        // A second full track after the notice brings no new dialog: the latest dialog stays the
        // same one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        playing(main, "Над рекой");
        assertEquals(told, ShadowDialog.getLatestDialog());
    }

    @Test
    public void signedOutLikeAsksToSignIn() {
        MainActivity main = music();
        row(page(main, 0, 5), R.id.radio_title, "Рок-волна").performClick();
        playing(main, "Утренний поезд");
        main.findViewById(R.id.player_like).performClick();   // the service answers an error: no token
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.title) != null
                && "Требуется авторизация".equals(shownText(ShadowDialog.getLatestDialog(), R.id.title)));
    }
}
