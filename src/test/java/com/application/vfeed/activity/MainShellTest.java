/*
 * Drives the main screen through its start paths and drawer. The tests cover a signed-in start, a
 * start whose failure logs out, and a shared-text start. They also cover the drawer's header and
 * badges, opening every section, the drawer on a secondary screen, and the day/night switch.
 * section() advances the paused main looper before reading the fragment container. badge() reads
 * the count view of a drawer item. Most tests sign in and then start MainActivity through Host.
 */
package com.application.vfeed.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.application.vfeed.Host;
import com.application.vfeed.R;
import com.application.vfeed.newProject.ui.messenger.conversations.ConversationsFragment;
import com.application.vfeed.section.change_account.ChangeAccountFragment;
import com.application.vfeed.section.communities.GroupsPagerFragment;
import com.application.vfeed.section.docs.DocsFragment;
import com.application.vfeed.section.favorites.FavePagerFragment;
import com.application.vfeed.section.friends.FragmentFriendsPager;
import com.application.vfeed.section.music.MusicPagerFragment;
import com.application.vfeed.section.newsFeed.NewsFeedFragment;
import com.application.vfeed.section.photo.PhotoPagerFragment;
import com.application.vfeed.section.reply.ReplyPagerFragment;
import com.application.vfeed.section.settings.SettingsFragment;
import com.application.vfeed.section.video.VideoMainFragment;
import com.application.vfeed.utils.DisplayMetrics;
import com.google.android.material.navigation.NavigationView;
import com.vk.sdk.VKSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.ApiServer;

/** A1, A2, A6 (with A8), A7: the start opens the main screen, its sections and its drawer. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {
    /** The section shown once the main screen has committed it (sections are switched after a short delay). */
    static Fragment section(MainActivity main) {
        // 400 ms of virtual time on the paused main looper lets the delayed fragment transaction
        // run; the container then holds the committed section, or null if none was committed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    /**
     * A badge is the R.id.text child of the item's action view, so an item without an action view
     * throws here.
     */
    static String badge(NavigationView nav, int item) {
        TextView text = nav.getMenu().findItem(item).getActionView().findViewById(R.id.text);
        return text.getText().toString();
    }

    @Test
    public void a1_signedInStartOpensTheNewsFeed() {
        Host.signIn();
        MainActivity main = Host.start(new Intent(), MainActivity.class);
        assertTrue(section(main) instanceof NewsFeedFragment);
    }

    @Test
    public void a1_failingStartLogsOutToTheAccountScreen() {
        Host.signIn();
        // the start fails (here: its network check finds no application context)
        DisplayMetrics.setContext(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The context is restored right after the splash is built, so the rest of the test and
        // later tests see the application again.
        DisplayMetrics.setContext(RuntimeEnvironment.getApplication());
        assertFalse(VKSdk.isLoggedIn());
        // The splash's next intent, fed to MainActivity, is what should open the account section.
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(section(main) instanceof ChangeAccountFragment);
        assertEquals("Аккаунты", main.getTitle().toString());
    }

    @Test
    public void a2_sharedTextOpensTheConversationPicker() {
        Host.signIn();
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Смотри, что нашла");
        // Index 0 of the matches is the first activity the manifest offers for plain-text
        // ACTION_SEND.
        assertEquals(SplashActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(share, 0).get(0).activityInfo.name);
        MainActivity main = Host.start(share, MainActivity.class);
        Fragment picker = section(main);
        // The failure message includes the fragment and the intent extras, which helps when the
        // picker did not open.
        assertTrue(String.valueOf(picker) + main.getIntent().getExtras(), picker instanceof ConversationsFragment);
        assertEquals("Выберите получателя", main.getTitle().toString());
    }

    @Test
    public void a6_drawerShowsTheOwnerAndBadgesAndOpensEachSection() {
        ApiServer.stop();
        ApiServer.start();
        Host.signIn();
        MainActivity main = Host.start(new Intent(), MainActivity.class);
        NavigationView nav = main.findViewById(R.id.nav_view);
        TextView name = nav.getHeaderView(0).findViewById(R.id.name);
        // Only the name and the reply badge are awaited; the messages, friends and groups badges
        // are then read once, without waiting.
        Host.waitFor(() -> name.getText().toString().equals("Анна Смирнова") && badge(nav, R.id.reply).equals("3"));
        assertEquals("2", badge(nav, R.id.messages));
        assertEquals("1", badge(nav, R.id.friends));
        assertEquals("1", badge(nav, R.id.groups));

        // items and sections are parallel arrays of 11: items[i] must open sections[i]. The run
        // ends on news_feed, which returns to the starting section.
        int[] items = {R.id.friends, R.id.groups, R.id.messages, R.id.photo, R.id.video, R.id.music, R.id.docs,
                R.id.reply, R.id.liked, R.id.settings, R.id.news_feed};
        Class<?>[] sections = {FragmentFriendsPager.class, GroupsPagerFragment.class, ConversationsFragment.class,
                PhotoPagerFragment.class, VideoMainFragment.class, MusicPagerFragment.class, DocsFragment.class,
                ReplyPagerFragment.class, FavePagerFragment.class, SettingsFragment.class, NewsFeedFragment.class};
        for (int i = 0; i < items.length; i++) {
            nav.getMenu().performIdentifierAction(items[i], 0);
            // section() idles the looper each time, so every switch has committed before its class
            // is compared.
            assertEquals(sections[i], section(main).getClass());
        }
    }

    @Test
    public void a8_secondaryScreenHasTheDrawerWithBadgesAndReopensTheShell() {
        Host.signIn();
        MainActivity main = Host.start(new Intent(), MainActivity.class);
        TextView name = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.name);
        Host.waitFor(() -> name.getText().toString().equals("Анна Смирнова"));
        name.performClick();
        // The header name's click started the user page; building that intent shows the drawer as
        // a secondary screen has it.
        UserPageActivity page = Robolectric.buildActivity(UserPageActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        NavigationView nav = page.findViewById(R.id.nav_view);
        // The secondary screen's drawer loads its own badges, hence the wait.
        Host.waitFor(() -> badge(nav, R.id.friends).equals("1"));
        assertEquals("Анна Смирнова", ((TextView) nav.getHeaderView(0).findViewById(R.id.name)).getText().toString());
        nav.getMenu().performIdentifierAction(R.id.messages, 0);
        // getNextStartedActivity removes each intent it returns, so polling drops any other
        // started activities until one asks for "fragment_message".
        Host.waitFor(() -> {
            Intent started = shadowOf(page).getNextStartedActivity();
            return started != null && "fragment_message".equals(started.getStringExtra("fragment"));
        });
    }

    @Test
    public void a7_dayNightSwitchReopensTheShellInTheNightTheme() {
        Host.signIn();
        MainActivity main = Host.start(new Intent(), MainActivity.class);
        ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.ic_sidebar_daymode_view).performClick();
        try {
            assertTrue(DisplayMetrics.isNightMode());
            Intent next = shadowOf(main).getNextStartedActivity();
            MainActivity night = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            TypedValue primary = new TypedValue();
            // colorPrimary is resolved in the reopened activity's theme; its data is the colour
            // int compared with the night toolbar colour.
            night.getTheme().resolveAttribute(R.attr.colorPrimary, primary, true);
            assertEquals(ContextCompat.getColor(night, R.color.night_mode_toolbar_background), primary.data);
        } finally {
            // Runs even if an assertion fails, so the night mode turned on by the tap is switched
            // again before later tests.
            DisplayMetrics.changeNightMode();
        }
    }
}
