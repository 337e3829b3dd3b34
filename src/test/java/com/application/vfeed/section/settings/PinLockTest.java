package com.application.vfeed.section.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.application.vfeed.Host;
import com.application.vfeed.R;
import com.application.vfeed.VKinit;
import com.application.vfeed.activity.MainActivity;
import com.application.vfeed.activity.SplashActivity;
import com.application.vfeed.utils.SharedHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.ApiServer;

/** A30: with a PIN set, the app asks for it whenever it comes back and goes on only with the right one. */
@RunWith(RobolectricTestRunner.class)
public class PinLockTest {
    private static final int[] DIGITS = {R.id.number_0, R.id.number_1, R.id.number_2, R.id.number_3, R.id.number_4,
            R.id.number_5, R.id.number_6, R.id.number_7, R.id.number_8, R.id.number_9};

    private ActivityController<MainActivity> main;

    /** Signed in, a PIN set (as the PIN screen stores it), the app started again: the test begins at the PIN screen. */
    @Before
    public void startBehindThePin() {
        ApiServer.stop();
        ApiServer.start();
        VKinit.setPasswordChecked(false); // a new process has not checked the PIN yet
        Host.signIn();
        Host.start(new Intent(), MainActivity.class);
        Host.waitFor(() -> !SharedHelper.getString("ownerId", "").isEmpty());
        SharedHelper.set("pin", "2580");
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Host.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
    }

    private PinCodeActivity pinScreen() {
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(PinCodeActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(PinCodeActivity.class, next).setup().get();
    }

    private static void type(PinCodeActivity pin, String code) {
        for (char c : code.toCharArray()) pin.findViewById(DIGITS[c - '0']).performClick();
    }

    @Test
    public void onlyTheRightPinLetsTheUserIn() {
        PinCodeActivity pin = pinScreen();
        type(pin, "1111");
        assertFalse(pin.isFinishing());
        pin.onBackPressed();              // leaving the PIN screen without the PIN ...
        main.pause().resume();            // ... the main screen asks again
        pin = pinScreen();
        type(pin, "2580");
        assertTrue(pin.isFinishing());
        main.pause().resume();
        assertNull(shadowOf(main.get()).getNextStartedActivity());
    }

    /** Three seconds after the app was left, coming back asks for the PIN again. */
    @Test
    public void leavingTheAppLocksItAgain() {
        PinCodeActivity pin = pinScreen();
        type(pin, "2580");
        assertTrue(pin.isFinishing());
        main.pause().stop();
        Host.waitFor(() -> !VKinit.isPasswordChecked());
        main.restart().resume();
        pinScreen();
    }
}
