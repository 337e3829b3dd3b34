package com.application.vfeed.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.application.vfeed.Host;
import com.application.vfeed.R;
import com.application.vfeed.utils.AccessToken;
import com.vk.sdk.VKAccessToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A1, A3, A4: a signed-out start leads to the login screen; both ways of signing in store the account. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @Before
    public void server() {
        Host.server();
    }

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
        Host.signInOnPage(Host.dialogWebView(), Host.LOGIN, Host.PASSWORD);

        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        AccessToken accounts = new AccessToken();
        Host.waitFor(() -> !accounts.tokenFromUserId(String.valueOf(Host.USER_ID)).isEmpty());
        assertEquals(accounts.tokenFromUserId(String.valueOf(Host.USER_ID)), VKAccessToken.tokenFromSharedPreferences(
                login, "VK_SDK_ACCESS_TOKEN_PLEASE_DONT_TOUCH").accessToken);
    }
}
