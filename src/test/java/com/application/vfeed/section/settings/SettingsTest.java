package com.application.vfeed.section.settings;

import static com.application.vfeed.section.Screens.api;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.vfeed.Host;
import com.application.vfeed.R;
import com.application.vfeed.section.Screens;
import com.application.vfeed.VKinit;
import com.application.vfeed.activity.LoginActivity;
import com.application.vfeed.activity.MainActivity;
import com.application.vfeed.newProject.ui.always_online.OnlineService;
import com.application.vfeed.section.messenger.messenger.MessengerActivity;
import com.application.vfeed.utils.AccessToken;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.SharedHelper;
import com.github.channguyen.rsv.RangeSliderView;
import com.google.android.material.navigation.NavigationView;
import com.vk.sdk.VKAccessToken;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** S45–S59: each settings screen from the drawer's Settings item, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    static final String DEVICE = "a1b2c3d4e5f60718";

    /** The server keeps its state for the run (a restart would strand the connections a former test left open). */
    @Before
    public void device() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
    }

    // ---- the way there and what the user sees

    /** Signed in, the main screen, the drawer's Settings item. */
    static MainActivity settings() {
        Host.signIn();
        // The SDK's token of a former test can make the sign-in look done before this one's is stored.
        Host.waitFor(() -> PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("VK_SDK_ACCESS_TOKEN_PLEASE_DONT_TOUCH", null) != null);
        MainActivity main = Host.start(new Intent(), MainActivity.class);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.settings, 0);
        waitFor(() -> main.findViewById(R.id.exit) != null);
        return main;
    }

    /** Taps the row and builds the screen it opens. */
    static <T extends Activity> T open(Activity from, int row, Class<T> type) {
        from.findViewById(row).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static void waitFor(BooleanSupplier condition) {
        Host.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
            return condition.getAsBoolean();
        });
    }

    static TextView see(Activity a, String text) {
        waitFor(() -> find(a.getWindow().getDecorView(), text) != null);
        return find(a.getWindow().getDecorView(), text);
    }

    static TextView find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text) && v.isShown()) return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }

    /** The row of the list that shows text. */
    static View row(Activity a, String text) {
        RecyclerView list = a.findViewById(R.id.recycler);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View v = see(a, text);
        while (v.getParent() != list) v = (View) v.getParent();
        return v;
    }

    static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- one test per job

    /** S45: the menu shows its rows; "exit" signs out (device unregistered, account removed) and opens the sign-in screen. */
    @Test
    public void logOutFromTheSettingsMenu() {
        MainActivity main = settings();
        see(main, "Чёрный список");
        main.findViewById(R.id.exit).performClick();
        waitFor(() -> new AccessToken().tokenFromUserId(String.valueOf(Host.USER_ID)).isEmpty());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** S46: "Все" for likes sends like=on for this device; "Никто" sends off. */
    @Test
    public void whoMayNotifyOfLikesReachesTheServer() {
        SettingsNotificationsActivity menu = open(settings(), R.id.notification_settings, SettingsNotificationsActivity.class);
        SettingsLikesActivity likes = open(menu, R.id.likes_notification_settings, SettingsLikesActivity.class);
        likes.findViewById(R.id.layout_button_all).performClick();
        waitFor(() -> api("account.getPushSettings", "device_id", DEVICE).toString().contains("\"like\":[\"on\"]"));
        likes.findViewById(R.id.layout_button_no).performClick();
        waitFor(() -> api("account.getPushSettings", "device_id", DEVICE).toString().contains("\"like\":[\"off\"]"));
    }

    /** S47: group chats, "text in push" off: the server's chat list gets no_text, dialogs keep theirs. */
    @Test
    public void chatPushWithoutText() throws Exception {
        SettingsNotificationsActivity menu = open(settings(), R.id.notification_settings, SettingsNotificationsActivity.class);
        SettingsMessagesActivity chats = open(menu, R.id.chats_notification_settings, SettingsMessagesActivity.class);
        waitFor(() -> chats.findViewById(R.id.push_text_settings_layout).isShown());
        assertTrue(((RadioButton) chats.findViewById(R.id.text_push_on)).isChecked());
        chats.findViewById(R.id.text_push_off).performClick();
        waitFor(() -> api("account.getPushSettings", "device_id", DEVICE).toString().contains("no_text"));
        JSONObject settings = api("account.getPushSettings", "device_id", DEVICE).getJSONObject("response").getJSONObject("settings");
        assertEquals("[\"on\",\"no_text\"]", settings.getJSONArray("chat").toString());
        assertEquals("[\"on\"]", settings.getJSONArray("msg").toString());
        assertFalse(SettingsShared.isTextInChatPushMessages());
    }

    /** S48: the in-app alert switches are what the notification code reads. */
    @Test
    public void inAppMessageAlertsOff() {
        SettingsNotificationsActivity menu = open(settings(), R.id.notification_settings, SettingsNotificationsActivity.class);
        SettingsAppActivity app = open(menu, R.id.inapp_notification_settings, SettingsAppActivity.class);
        Switch alerts = app.findViewById(R.id.message_app);
        assertTrue(alerts.isChecked());
        alerts.performClick();
        assertFalse(SettingsShared.isAppMessagesActive());
    }

    /** S49: GIF autoplay "on Wi-Fi" from its dialog: the label and the flags the feed's GIF code reads. */
    @Test
    public void gifAutoplayOnWifi() {
        SettingsMainActivity general = open(settings(), R.id.main_settings, SettingsMainActivity.class);
        general.findViewById(R.id.gif_auto_play_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_one_day).performClick();
        assertEquals("При Wi-Fi подключении", ((TextView) general.findViewById(R.id.gif_auto_play_type)).getText().toString());
        assertTrue(SettingsShared.isGifAutoPlay() && SettingsShared.isGifAutoPlayWiFi());
    }

    /** S50: a changed password is reported as changed, and the app goes on with the new token. */
    @Test
    public void changePassword() {
        SettingsAccountActivity account = open(settings(), R.id.account_settings, SettingsAccountActivity.class);
        String before = VKAccessToken.currentToken().accessToken;
        account.findViewById(R.id.change_password).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.old_pass)).setText(Host.PASSWORD);
        ((EditText) dialog.findViewById(R.id.new_pass)).setText("anna-new-pass");
        ((EditText) dialog.findViewById(R.id.retry_pass)).setText("anna-new-pass");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        try {
            waitForToast("Пароль успешно изменен");
            String after = VKAccessToken.currentToken().accessToken;
            assertNotEquals(before, after);
            waitFor(() -> after.equals(new AccessToken().tokenFromUserId(String.valueOf(Host.USER_ID))));   // the account is stored in the background
        } finally {
            api("account.changePassword", "old_password", "anna-new-pass", "new_password", Host.PASSWORD);
        }
    }

    /** S51: a free short name is checked, saved on the server and shown back in the account settings. */
    @Test
    public void changeShortName() throws Exception {
        SettingsAccountActivity account = open(settings(), R.id.account_settings, SettingsAccountActivity.class);
        ShortNameActivity shortName = open(account, R.id.screen_name_layout, ShortNameActivity.class);
        ((EditText) shortName.findViewById(R.id.input)).setText("annaphoto");
        see(shortName, "Имя свободно");
        shadowOf(shortName).clickMenuItem(100022);
        waitForToast("Новое короткое имя установлено");
        JSONObject me = api("users.get", "fields", "screen_name").getJSONArray("response").getJSONObject(0);
        assertEquals("annaphoto", me.getString("screen_name"));
        assertEquals("annaphoto", SharedHelper.getString("screen_name", ""));
    }

    /** S52: the news filter lists the hidden person and community; removing the person un-hides them on the server. */
    @Test
    public void newsFilterUnhidesAPerson() throws Exception {
        SettingsAccountActivity account = open(settings(), R.id.account_settings, SettingsAccountActivity.class);
        NewsFilterActivity filter = open(account, R.id.news_filter, NewsFilterActivity.class);
        see(filter, "Кулинария каждый день");
        row(filter, "Дарья Кузнецова").findViewById(R.id.user_remove).performClick();
        waitFor(() -> {
            try {
                return api("newsfeed.getBanned", "extended", 1).getJSONObject("response").getJSONArray("profiles").length() == 0;
            } catch (Exception e) {
                return false;
            }
        });
        JSONArray groups = api("newsfeed.getBanned", "extended", 1).getJSONObject("response").getJSONArray("groups");
        assertEquals(203, groups.getJSONObject(0).getInt("id"));
    }

    /** S53: the black list shows the blocked person; removing them unblocks them on the server. */
    @Test
    public void blackListUnblocks() {
        MainActivity main = settings();
        api("account.banUser", "user_id", 1101);
        SettingsBlackList list = open(main, R.id.black_list_settings, SettingsBlackList.class);
        row(list, "Егор Лебедев").findViewById(R.id.user_remove).performClick();
        waitForToast("Пользователь разбанен");
        assertEquals("[]", api("execute.account_getBanned", "offset", 0).optString("response"));
    }

    /** S54: the night theme is stored for the screens and the settings are reopened in it. */
    @Test
    public void nightTheme() {
        SettingsDecorActivity decor = open(settings(), R.id.decor, SettingsDecorActivity.class);
        boolean night = DisplayMetrics.isNightMode();
        try {
            decor.findViewById(R.id.theme_layout).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.layout_one_week).performClick();
            assertTrue(DisplayMetrics.isNightMode());
            assertEquals("Ночная", ((TextView) decor.findViewById(R.id.theme)).getText().toString());
            assertNotNull(shadowOf(decor).getNextStartedActivity());
        } finally {
            if (DisplayMetrics.isNightMode() != night) DisplayMetrics.changeNightMode();
        }
    }

    /** S55: the slider dragged to its end stores the largest size, which the appearance screen then names. */
    @Test
    public void largestTextSize() {
        SettingsDecorActivity decor = open(settings(), R.id.decor, SettingsDecorActivity.class);
        assertEquals("Обычный", ((TextView) decor.findViewById(R.id.font_size)).getText().toString());
        TextSizeActivity size = open(decor, R.id.font_size_layout, TextSizeActivity.class);
        RangeSliderView slider = size.findViewById(R.id.text_size_bar);
        waitFor(() -> slider.getWidth() > 0);
        slider.getViewTreeObserver().dispatchOnPreDraw();
        // The thumb sits on slot 4 of 9 (size 15); it is dragged to the last slot.
        int slot = (slider.getWidth() - slider.getPaddingLeft() - slider.getPaddingRight()) / 9;
        float y = slider.getPaddingTop() + (slider.getHeight() - slider.getPaddingTop() - slider.getPaddingBottom()) / 2;
        float from = slider.getPaddingLeft() + slot / 2 + 4 * slot, to = slider.getPaddingLeft() + slot / 2 + 8 * slot;
        long t = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, to, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, to, y, 0));
        assertEquals(19, SharedHelper.getInt("text_size_settings", 15));
        size.finish();
        SettingsDecorActivity again = Robolectric.buildActivity(SettingsDecorActivity.class).setup().get();
        assertEquals("Крупный", ((TextView) again.findViewById(R.id.font_size)).getText().toString());
    }

    /** S56: a PIN is set twice-entered; the next start of the main screen asks for it (no fingerprint reader). */
    @Test
    public void pinLockGuardsTheStart() {
        SettingsPinActivity pinSettings = open(settings(), R.id.password_settings, SettingsPinActivity.class);
        pinSettings.findViewById(R.id.pin).performClick();
        Intent started = shadowOf(pinSettings).getNextStartedActivityForResult().intent;
        PinCodeActivity pin = Robolectric.buildActivity(PinCodeActivity.class, started).setup().get();
        for (int digit : new int[]{R.id.number_1, R.id.number_2, R.id.number_3, R.id.number_4,
                R.id.number_1, R.id.number_2, R.id.number_3, R.id.number_4}) pin.findViewById(digit).performClick();
        assertEquals("Пин-код установлен", ShadowToast.getTextOfLatestToast());
        assertTrue(pin.isFinishing());
        VKinit.setPasswordChecked(false);
        MainActivity main = Host.start(new Intent(), MainActivity.class);
        assertEquals(PinCodeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** S57: "always online" starts the service that keeps the user online; "standard" stops it. */
    @Test
    public void alwaysOnline() {
        SettingsOnlineActivity online = open(settings(), R.id.online_settings, SettingsOnlineActivity.class);
        online.findViewById(R.id.always_online_layout).performClick();
        assertEquals(2, SettingsShared.getOnlineMode());
        assertEquals(OnlineService.class.getName(), shadowOf(online).getNextStartedService().getComponent().getClassName());
        online.findViewById(R.id.standard_online_mode_layout).performClick();
        assertEquals(0, SettingsShared.getOnlineMode());
        assertEquals(OnlineService.class.getName(), shadowOf(online).getNextStoppedService().getComponent().getClassName());
    }

    /** S58: the app's version; "write to us", past the FAQ question, opens the conversation with the app's community. */
    @Test
    public void writeToSupport() {
        FeedbackActivity feedback = open(settings(), R.id.info_settings, FeedbackActivity.class);
        feedback.findViewById(R.id.version).performClick();
        assertEquals("Версия приложения: 1.0 (1)", ShadowToast.getTextOfLatestToast());
        feedback.findViewById(R.id.direct).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_cancel_alert).performClick();
        Intent[] chat = new Intent[1];
        waitFor(() -> {
            Intent next = shadowOf(feedback).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(MessengerActivity.class.getName())) chat[0] = next;
            return chat[0] != null;
        });
        assertEquals(-164161314, chat[0].getIntExtra("peerId", 0));
        assertEquals("VFeed", chat[0].getStringExtra("title"));
    }

    /** S59: a picked picture is uploaded and saved as the profile photo; the app keeps the new photo's address, and the next start shows it. */
    @Test
    public void newProfilePhoto() throws Exception {
        Gallery.holdOnePicture();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        SettingsAccountActivity account = open(settings(), R.id.account_settings, SettingsAccountActivity.class);
        EditAccountActivity edit = open(account, R.id.edit_account, EditAccountActivity.class);
        edit.findViewById(R.id.image).performClick();
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media.gallery/images/1")));
        waitForToast("Фотография обновлена");
        assertTrue(SharedHelper.getString("ownerPhoto", "").matches("https://.*/media/up\\d+\\.png"));
        String uploaded = SharedHelper.getString("ownerPhoto", "").replaceAll(".*/media/(up\\d+)\\.png", "/media/$1_");
        Host.start(new Intent(), MainActivity.class);   // the next start: the drawer shows the new photo
        waitFor(() -> SharedHelper.getString("cropPhoto", "").contains(uploaded) && SharedHelper.getString("ownerPhoto", "").contains(uploaded));
    }

    /** The picture gallery of the device: one picture, its file path in the DATA column. */
    public static class Gallery extends Screens.Provider {
        static String path;

        /** Puts one PNG picture, in a file of its own, in the gallery. */
        public static void holdOnePicture() throws IOException {
            File png = File.createTempFile("avatar", ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Robolectric.setupContentProvider(Gallery.class, "media.gallery");
            path = png.getAbsolutePath();
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            c.addRow(new Object[]{path});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }
    }
}
