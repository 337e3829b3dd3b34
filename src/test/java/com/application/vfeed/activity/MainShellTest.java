package com.application.vfeed.activity;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.application.vfeed.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A1, A6: signed in, the start opens the main screen with its drawer. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {
    @Test
    public void signedInStartOpensTheMainScreen() {
        Host.signIn();
        MainActivity main = Host.start(new Intent(), MainActivity.class);
        assertNotNull(main.findViewById(com.application.vfeed.R.id.drawer_layout));
    }
}
