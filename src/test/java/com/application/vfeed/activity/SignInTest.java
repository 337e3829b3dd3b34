/*
 * Tests signing in: a signed-out start reaching the login screen, signing in through the OAuth web
 * page and through the SDK, picking a stored account, and token lookups with no context or no
 * session. Before each test the server is started and the SDK session is dropped, so every test
 * begins signed out. loginFromStart() runs the splash screen, checks that it asks for
 * LoginActivity, and builds that activity from the splash's own intent. Activity starts are read
 * from Robolectric shadows rather than followed, and results written asynchronously are waited for
 * with Host.waitFor.
 */
package com.application.vfeed.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.application.vfeed.Host;
import com.application.vfeed.R;
import com.application.vfeed.section.change_account.ChangeAccountFragment;
import com.application.vfeed.utils.AccessToken;
import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A1, A3, A4, A5: a signed-out start leads to the login screen; both ways of signing in store the account; a stored one can be picked. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @Before
    public void server() {
        // Starts the server the sign-in calls go to.
        Host.server();
        // Dropping the SDK session makes the splash screen route to login rather than to the main
        // screen.
        VKSdk.logout();
    }

    /**
     * Builds the login screen from the intent the splash screen actually fires, failing if that
     * intent names any other activity.
     */
    private LoginActivity loginFromStart() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    }

    @Test
    public void oauthPageSignsInAndOpensTheMainScreen() {
        LoginActivity login = loginFromStart();
        login.findViewById(R.id.custom_login).performClick();
        // Signs in through the web view shown in the login dialog, as a user typing login and
        // password would.
        Host.signInOnPage(Host.dialogWebView(), Host.LOGIN, Host.PASSWORD);

        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        AccessToken accounts = new AccessToken();
        // The account is stored after the main screen is asked for, so the test waits for a
        // non-empty token for the user's id before comparing it.
        Host.waitFor(() -> !accounts.tokenFromUserId(String.valueOf(Host.USER_ID)).isEmpty());
        // The token kept per account must equal the one the SDK saved in its preferences under
        // this key.
        assertEquals(accounts.tokenFromUserId(String.valueOf(Host.USER_ID)), VKAccessToken.tokenFromSharedPreferences(
                login, "VK_SDK_ACCESS_TOKEN_PLEASE_DONT_TOUCH").accessToken);
    }

    @Test
    public void a3_sdkSignInStoresTheAccountAndOpensTheMainScreen() {
        LoginActivity login = loginFromStart();
        login.findViewById(R.id.vk_login).performClick();
        Host.signInThroughSdk(login, Host.LOGIN, Host.PASSWORD);

        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The account repository is written asynchronously; the test waits for the user's entry
        // before comparing its token with the SDK's current one.
        Host.waitFor(() -> login.repo.getAccount(String.valueOf(Host.USER_ID)) != null);
        assertEquals(VKAccessToken.currentToken().accessToken, login.repo.getAccount(String.valueOf(Host.USER_ID)).getAccessToken());
    }

    @Test
    public void a5_storedAccountIsPickedAtLogin() {
        // Signing in and then logging out leaves a stored account but no live session, the state
        // in which the choose-account button is shown.
        Host.signIn();
        VKSdk.logout();
        LoginActivity login = loginFromStart();
        View choose = login.findViewById(R.id.button_choose_account);
        assertEquals(View.VISIBLE, choose.getVisibility());
        choose.performClick();

        MainActivity accounts = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        assertTrue(MainShellTest.section(accounts) instanceof ChangeAccountFragment);
        ListView list = accounts.findViewById(R.id.listview);
        // Exactly one stored account is expected in the list once its adapter is set.
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // The row view is built from the adapter and clicked, since the list has no laid-out rows
        // to tap.
        list.getAdapter().getView(0, null, list).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(accounts).getNextStartedActivity().getComponent().getClassName());
        // The SDK session can be woken again after the pick, showing the stored account's token
        // became current.
        assertTrue(VKSdk.wakeUpSession(accounts));
    }

    /** A5: a token handed on after its screen is gone (no context) is dropped, and the call does not fail. */
    @Test
    public void a5_aTokenWithoutAContextIsDropped() {
        // A null context stands for a screen that is already gone; the call must return normally
        // and leave no current token.
        new AccessToken().set(null, "abc");
        assertNull(VKAccessToken.currentToken());
    }

    @Test
    public void a1_withoutAccountOrSessionTheTokenLookupOpensTheLoginScreen() {
        // With no account and no session the lookup returns an empty string and, as a side effect,
        // asks the application to start the login screen.
        assertEquals("", new AccessToken().getCurrentUserToken());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void a4_redirectWithoutTheTokenEndStoresNoAccount() throws InterruptedException {
        LoginActivity login = loginFromStart();
        login.findViewById(R.id.custom_login).performClick();
        android.webkit.WebView page = Host.dialogWebView();
        // Feeds the page's client a redirect that carries user_id and access_token but, as the
        // test's name says, not the end of the token data.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://oauth.vk.com/blank.html#user_id=1001&access_token=abc");
        // The sleep gives any background handling time to run before checking that no account was
        // stored and no screen was started.
        Thread.sleep(500);
        assertEquals(0, login.repo.getAccounts().size());
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }
}
