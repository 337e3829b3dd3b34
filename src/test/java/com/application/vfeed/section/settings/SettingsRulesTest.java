/*
 * Robolectric tests that drive the settings screens through SettingsTest's helpers: settings()
 * signs in and opens the drawer's Settings item, open() taps a row and builds the screen it
 * starts, and see(), waitFor() and waitForToast() poll until the UI or the server catches up.
 * Results are checked on the server through Screens.api, in SettingsShared or SharedHelper, or in
 * views and toasts. The @Before step gives this class its own device id, so push settings read and
 * written by device id stay apart from SettingsTest's.
 */
package com.application.vfeed.section.settings;

import static com.application.vfeed.section.Screens.api;
import static com.application.vfeed.section.settings.SettingsTest.open;
import static com.application.vfeed.section.settings.SettingsTest.see;
import static com.application.vfeed.section.settings.SettingsTest.settings;
import static com.application.vfeed.section.settings.SettingsTest.waitFor;
import static com.application.vfeed.section.settings.SettingsTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import com.application.vfeed.R;
import com.application.vfeed.VKinit;
import com.application.vfeed.activity.MainActivity;
import com.application.vfeed.utils.SharedHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The rules the settings jobs rest on: stored choices shown again, server answers and refusals, wrong input, empty lists. */
@RunWith(RobolectricTestRunner.class)
public class SettingsRulesTest {
    /** This class's device, so its push settings are not those SettingsTest's device has. */
    static final String DEVICE = "f0e1d2c3b4a59687";

    /**
     * Runs before each test, ahead of any screen that sends the device id with its push settings.
     */
    @Before
    public void device() {
        // The app and the test's api(...) queries then both address the push-settings record kept
        // for DEVICE.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
    }

    /** A "friends of friends" choice is sent as such and shown again when the screen is opened later. */
    @Test
    public void storedFriendsChoiceIsShown() {
        // open() takes the intent the tap started, from the activity or else from the application,
        // and asserts its class before building the screen.
        SettingsNotificationsActivity menu = open(settings(), R.id.notification_settings, SettingsNotificationsActivity.class);
        // The likes screen opened here is not kept; only the choice it sends matters.
        open(menu, R.id.share_notifications_settings, SettingsLikesActivity.class).findViewById(R.id.layout_button_friends).performClick();
        // Polls, idling the main looper 40 ms each round, until the server holds fr_of_fr under
        // repost; reopening earlier could load the old value.
        waitFor(() -> api("account.getPushSettings", "device_id", DEVICE).toString().contains("\"repost\":[\"fr_of_fr\"]"));
        // A new instance built from a fresh intent, so the checked button can only come from the
        // stored choice.
        SettingsLikesActivity again = open(menu, R.id.share_notifications_settings, SettingsLikesActivity.class);
        assertTrue(((RadioButton) again.findViewById(R.id.button_friends)).isChecked());
        assertFalse(((RadioButton) again.findViewById(R.id.button_all)).isChecked());
        assertEquals(again.getString(R.string.settings_show_friends), ((TextView) again.findViewById(R.id.description_tv)).getText().toString());
    }

    /** "Text in push" as the server holds it is what the dialogs screen shows. */
    @Test
    public void pushTextFollowsTheServer() {
        MainActivity main = settings();
        // Written straight to the server before the screen exists, so the screen can only learn
        // no_text by loading it.
        api("account.setPushSettings", "device_id", DEVICE, "settings", "{\"msg\":[\"on\",\"no_text\"]}");
        SettingsMessagesActivity dialogs = open(open(main, R.id.notification_settings, SettingsNotificationsActivity.class),
                R.id.messages_notification_settings, SettingsMessagesActivity.class);
        // The radio buttons are read only once the push-text layout is visible.
        waitFor(() -> dialogs.findViewById(R.id.push_text_settings_layout).isShown());
        assertTrue(((RadioButton) dialogs.findViewById(R.id.text_push_off)).isChecked());
        // The loaded value is also recorded where other code reads it.
        assertFalse(SettingsShared.isTextInMsgPushMessages());
    }

    /** Wall options load from the server and are saved there; a mismatched password repeat sends nothing. */
    @Test
    public void accountOptionsAndPasswordRefusals() throws Exception {
        SettingsAccountActivity account = open(settings(), R.id.account_settings, SettingsAccountActivity.class);
        // see() waits for a visible TextView whose text contains the string.
        see(account, "Все записи");
        Switch comments = account.findViewById(R.id.comment_access_switch);
        assertTrue(comments.isChecked());
        account.findViewById(R.id.comment_access_layout).performClick();
        // Polled rather than asserted at once, so a change applied after the server answers still
        // passes.
        waitFor(() -> !comments.isChecked());
        account.findViewById(R.id.show_in_wall_layout).performClick();
        // The dialog's second option; the label then reads "Мои записи".
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_one_week).performClick();
        see(account, "Мои записи");
        // Both edits reached the server: the switch turned off gives no_wall_replies 1, the wall
        // choice own_posts_default 1.
        assertEquals("{\"own_posts_default\":1,\"no_wall_replies\":1}", api("account.getInfo").getJSONObject("response").toString());

        // The new password and its repeat differ, so the refusal toast is expected.
        changePassword(account, "anna-pass", "new-pass-1", "new-pass-2");
        waitForToast("Пароли не совпадают");
    }

    /**
     * Shared helper: opens the password dialog, fills old, new and repeat fields, then taps OK.
     */
    static void changePassword(SettingsAccountActivity account, String old, String pass, String repeat) {
        account.findViewById(R.id.change_password).performClick();
        // The latest dialog is the one the click just opened.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.old_pass)).setText(old);
        ((EditText) dialog.findViewById(R.id.new_pass)).setText(pass);
        ((EditText) dialog.findViewById(R.id.retry_pass)).setText(repeat);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** A short name already taken, or with symbols other than Latin letters and digits, is refused before saving. */
    @Test
    public void shortNameTakenOrInvalid() {
        SettingsAccountActivity account = open(settings(), R.id.account_settings, SettingsAccountActivity.class);
        ShortNameActivity shortName = open(account, R.id.screen_name_layout, ShortNameActivity.class);
        EditText input = shortName.findViewById(R.id.input);
        // Each setText starts a check; see() polls for the answer.
        input.setText("egorlebedev");
        see(shortName, "Адрес уже занят");
        // Cyrillic letters are not Latin, so the invalid-symbols message is expected.
        input.setText("анна");
        see(shortName, "Недопустимые символы");
    }

    /** "Clear image cache" empties the cache the pictures are shown from; the drawer image choice updates its label. */
    @Test
    public void imageCacheAndDrawerImage() throws Exception {
        SettingsMainActivity general = open(settings(), R.id.main_settings, SettingsMainActivity.class);
        // The signed-in user's photo address, so a real picture is loaded into the cache.
        String photo = api("users.get", "fields", "photo_200").getJSONArray("response").getJSONObject(0).getString("photo_200");
        // Empty callbacks; the load is only wanted for its effect on the cache, and the local
        // keeps the target referenced while it runs.
        Target keep = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            }

            @Override
            public void onBitmapFailed(Exception e, android.graphics.drawable.Drawable errorDrawable) {
            }

            @Override
            public void onPrepareLoad(android.graphics.drawable.Drawable placeHolderDrawable) {
            }
        };
        Picasso.get().load(photo).into(keep);
        // Waits until the memory cache holds bytes, so clearing it has something to remove.
        waitFor(() -> Picasso.get().getSnapshot().size > 0);
        general.findViewById(R.id.clear_cashe_picasso).performClick();
        // Asserted at once: the cache is expected empty right after the tap.
        assertEquals(0, Picasso.get().getSnapshot().size);

        // The opposite of the current choice is picked, so the label must change: big true selects
        // layout_one_week and shows "Маленькое", false selects layout_one_day and shows "Большое".
        boolean big = SettingsShared.isMenuBigImage();
        general.findViewById(R.id.big_image_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(big ? R.id.layout_one_week : R.id.layout_one_day).performClick();
        assertEquals(big ? "Маленькое" : "Большое", ((TextView) general.findViewById(R.id.big_image_tv)).getText().toString());
    }

    /** Without a fingerprint reader, turning the fingerprint on closes the enrolment and leaves it off. */
    @Test
    public void noFingerprintReader() {
        MainActivity main = settings();
        // A PIN is stored and marked as checked before the PIN settings screen opens.
        SharedHelper.set("pin", "2580");
        VKinit.setPasswordChecked(true);
        SettingsPinActivity pinSettings = open(main, R.id.password_settings, SettingsPinActivity.class);
        pinSettings.findViewById(R.id.fingerprint).performClick();
        // Builds the enrolment screen the tap started; with no reader it is expected to finish
        // during setup.
        PinCodeActivity reader = Robolectric.buildActivity(PinCodeActivity.class, shadowOf(pinSettings).getNextStartedActivity()).setup().get();
        assertTrue(reader.isFinishing());
        // The default passed is true, so false shows the flag was stored as off.
        assertFalse(SharedHelper.getBoolean("fingerprint", true));
    }

    /** An empty black list says so. */
    @Test
    public void emptyBlackList() {
        SettingsBlackList black = open(settings(), R.id.black_list_settings, SettingsBlackList.class);
        // Polled, since the empty-list text appears only after the server's list has loaded.
        waitFor(() -> black.findViewById(R.id.noOrdersText).isShown());
    }
}
