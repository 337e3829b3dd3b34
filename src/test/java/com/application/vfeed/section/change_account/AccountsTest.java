/*
 * Tests the account list opened from the drawer header. The first test adds a second account
 * through the sign-in page shown in a dialog, switches back by tapping a row, then removes the
 * second account. The second test checks how the redirect from that page is read: a token is taken
 * only together with a user_id. Which account the app is using is checked through the server
 * itself, by calling users.get with the token the app currently holds.
 */
package com.application.vfeed.section.change_account;

import static com.application.vfeed.section.Screens.api;
import static com.application.vfeed.section.Screens.fragment;
import static com.application.vfeed.section.Screens.row;
import static com.application.vfeed.section.Screens.see;
import static com.application.vfeed.section.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.application.vfeed.Host;
import com.application.vfeed.R;
import com.application.vfeed.activity.MainActivity;
import com.application.vfeed.section.Screens;
import com.application.vfeed.utils.AccessToken;
import com.google.android.material.navigation.NavigationView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** S44: the stored accounts, from the drawer header. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    static void accounts(MainActivity main) {
        View icon = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.ic_sidebar_accounts_view);
        // The header icon gets its click listener after the drawer is set up, so the test waits
        // for it before tapping.
        waitFor(icon::hasOnClickListeners);
        icon.performClick();
        // The first account's name showing in ChangeAccountFragment means the account list has
        // loaded.
        see(fragment(main, ChangeAccountFragment.class), "Анна Смирнова");
    }

    /** The user the app now calls the server as (-1 while it holds no valid token). */
    static int current() {
        JSONObject answer = api("users.get");
        // Screens.api returns an empty object on an error, so a missing "response" gives -1.
        // Otherwise the id comes from the first user in the array.
        return answer.has("response") ? answer.optJSONArray("response").optJSONObject(0).optInt("id") : -1;
    }

    /** S44: an account added through the sign-in page becomes the current one and is listed; a tap switches back; the other is removed. */
    @Test
    public void addsSwitchesAndRemovesAccounts() {
        Screens.signIn();
        MainActivity main = Host.start(new Intent(), MainActivity.class);
        accounts(main);
        // Menu item 100021 opens the sign-in dialog with its WebView.
        shadowOf(main).clickMenuItem(100021);
        String page = shadowOf(Host.dialogWebView()).getLastLoadedUrl();
        // The sign-in page must ask for the friends, audio and messages scopes; the loaded URL is
        // printed if this fails.
        assertTrue(page, page.contains("scope=friends,audio,messages"));
        Host.signInOnPage(Host.dialogWebView(), "boris@example.org", "boris-pass");
        Screens.waitForEquals(1002, AccountsTest::current);
        // After the new account is stored, the app starts MainActivity again. Screens.started also
        // looks in the application's start queue.
        assertEquals(MainActivity.class.getName(), Screens.started(main).getComponent().getClassName());

        accounts(main);
        see(main, "Борис Петров");
        // Tapping the first account's row makes it current again.
        row(see(fragment(main, ChangeAccountFragment.class), "Анна Смирнова")).performClick();
        Screens.waitForEquals(1001, AccountsTest::current);

        AccessToken tokens = new AccessToken();
        // The second account's stored token is read before removal, so the change can be seen
        // afterwards.
        String borisToken = tokens.tokenFromUserId("1002");
        row(see(main, "Борис Петров")).findViewById(R.id.user_remove).performClick();
        // Removing an account needs confirming in a dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_ok_alert).performClick();
        waitFor(() -> !tokens.tokenFromUserId("1002").equals(borisToken));   // none stored: the current account's
        Screens.waitForEquals(1001, AccountsTest::current);
    }

    /** The sign-in page's answer: a token and user id are taken wherever user_id stands, and nothing without one. */
    @Test
    public void takesTheUserIdFromTheRedirect() throws Exception {
        Screens.signIn();
        MainActivity main = Host.start(new Intent(), MainActivity.class);
        accounts(main);
        String token;
        // The third account's token is fetched outside the app with a password grant, ready to
        // feed into the redirect.
        try (InputStream in = new URL("https://oauth.vk.com/token?grant_type=password&client_id=1&username=vera@example.org&password=vera-pass").openStream()) {
            token = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getString("access_token");
        }
        shadowOf(main).clickMenuItem(100021);
        WebView page = Host.dialogWebView();
        // The page's redirect is fed straight to the WebViewClient, as it would be on a device.
        // The first redirect has no user_id.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://oauth.vk.com/blank.html#access_token=" + token + "&expires_in=0");
        // Nothing is expected to change, so the test just lets queued work run for 500 ms before
        // checking.
        Screens.settle(500);
        assertNotEquals(1003, current());   // not switched to an account it could not name

        shadowOf(main).clickMenuItem(100021);
        page = Host.dialogWebView();
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "https://oauth.vk.com/blank.html#access_token=" + token + "&user_id=1003&expires_in=0");
        AccessToken tokens = new AccessToken();
        waitFor(() -> token.equals(tokens.tokenFromUserId("1003")));
        Screens.waitForEquals(1003, AccountsTest::current);
    }
}
