package com.application.vfeed.section.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.application.vfeed.R;
import com.application.vfeed.activity.MainActivity;
import com.application.vfeed.section.music.deezer.DeezerHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import standin.ApiServer;

/** S14: the music account's settings, from the drawer's Settings item, against the music service's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsDeezerTest {
    private MainActivity main;

    @Before
    public void freshProcess() {
        ApiServer.stop();
        ApiServer.start();
        io.realm.Realm.getDefaultInstance().executeTransaction(r -> r.deleteAll());   // no account stored from a test before
        DeezerHelper.userDisconnect();   // the music helper's session is static and outlives a test here
    }

    @Test
    public void signInShowsTheFreeAccountOutlastsAStartThenSignOut() throws Exception {
        main = SettingsTest.settings();
        SettingsAccountActivity account = SettingsTest.open(main, R.id.account_settings, SettingsAccountActivity.class);
        SettingsDeezerActvity screen = SettingsTest.open(account, R.id.deezer_section, SettingsDeezerActvity.class);
        TextView button = screen.findViewById(R.id.exit_button_deezer);
        assertEquals("Войти", button.getText().toString());
        button.performClick();
        TextView status = screen.findViewById(R.id.account_status_deezer);
        SettingsTest.waitFor(() -> "Подписка Freemium".equals(status.getText().toString()));
        assertEquals("Анна С.", ((TextView) screen.findViewById(R.id.user_name_deezer)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.buy_subscription_layout).getVisibility());
        assertEquals("Выйти", button.getText().toString());

        Field connection = DeezerHelper.class.getDeclaredField("deezerConnect");   // the app started anew: the music
        connection.setAccessible(true);                                               // helper connects again, with the
        connection.set(null, null);                                                   // session it has kept
        screen = SettingsTest.open(account, R.id.deezer_section, SettingsDeezerActvity.class);
        TextView shown = screen.findViewById(R.id.account_status_deezer);
        SettingsTest.waitFor(() -> "Подписка Freemium".equals(shown.getText().toString()));
        button = screen.findViewById(R.id.exit_button_deezer);
        button.performClick();   // signs out, then back: the task the host reports has more screens under this one
        assertTrue(screen.isFinishing());
        assertFalse(DeezerHelper.isAuth());
    }
}
