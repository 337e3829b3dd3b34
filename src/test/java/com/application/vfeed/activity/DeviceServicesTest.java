package com.application.vfeed.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.application.repo.Repo;
import com.application.vfeed.Host;
import com.application.vfeed.PlayServices;
import com.application.vfeed.R;
import com.application.vfeed.newProject.ui.always_online.OnlineService;
import com.application.vfeed.section.Screens;
import com.application.vfeed.section.settings.SettingsOnlineActivity;
import com.application.vfeed.utils.AccessToken;
import com.google.android.material.navigation.NavigationView;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.TreeMap;

import standin.ApiServer;

/** A25, A27, A29, A31: what the start and the shell do with the device's services, as the server and the system see it. */
@RunWith(RobolectricTestRunner.class)
public class DeviceServicesTest {
    private static final String DEVICE = "5f3e9a7c1b2d4e60";

    @Before
    public void device() {
        ApiServer.stop();
        ApiServer.start();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        PlayServices.install();
    }

    /** An API call with the given token (the SDK's own when null): the server's answer, or {} on failure. */
    private static JSONObject api(String token, String method, Object... params) {
        JSONObject[] out = new JSONObject[1];
        VKParameters p = VKParameters.from(params);
        if (token != null) p.put("access_token", token);
        VKRequest request = new VKRequest(method, p);
        request.secure = true;
        request.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                out[0] = response.json;
            }

            @Override
            public void onError(VKError error) {
                out[0] = new JSONObject();
            }
        });
        Host.waitFor(() -> out[0] != null);
        return out[0];
    }

    /** The push settings the server keeps for this device ("" when it is not registered). */
    private static String registered(String token) {
        return api(token, "execute.account_getPushSettings", "device_id", DEVICE).optJSONObject("response").optString("subscribe");
    }

    /** A27: after sign-in and start, the app's own registration (push token from the stand-in services) reached the server for this device, its settings with one "chat" entry. */
    @Test
    public void a27_theDeviceIsRegisteredForPush() throws Exception {
        Host.signIn();
        Host.start(new Intent(), MainActivity.class);
        Host.waitFor(() -> !registered(null).isEmpty());
        assertEquals("[\"on\"]", String.valueOf(new JSONObject(registered(null)).opt("chat")));
    }

    /** A31 (part of A1): after the first start the app's notification channels are in place, in their three groups. */
    @Test
    public void a31_notificationChannelsAreCreatedAtTheStart() {
        Host.signIn();
        Host.start(new Intent(), MainActivity.class);
        NotificationManager system = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        Map<String, Integer> perGroup = new TreeMap<>();
        for (NotificationChannelGroup g : system.getNotificationChannelGroups())
            for (NotificationChannel c : system.getNotificationChannels())
                if (g.getId().equals(c.getGroup())) perGroup.merge(g.getName().toString(), 1, Integer::sum);
        assertEquals("{ОБРАТНАЯ СВЯЗЬ=6, СОБЫТИЯ=5, СООБЩЕНИЯ=2}", perGroup.toString());
        assertEquals("Личные сообщения", system.getNotificationChannel("A_DIALOG_MESSAGE_CHANNEL_ID").getName());
    }

    /** A25: "always online" chosen from the drawer header; the next start runs the online service, which marks the user online. */
    @Test
    public void a25_alwaysOnlineMarksTheUserOnline() {
        Host.signIn();
        MainActivity main = Host.start(new Intent(), MainActivity.class);
        View button = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.ic_sidebar_online_settings_view);
        Host.waitFor(button::hasOnClickListeners);
        button.performClick();
        SettingsOnlineActivity settings = Robolectric.buildActivity(SettingsOnlineActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.always_online_layout).performClick();
        while (shadowOf(settings).getNextStartedService() != null) ;
        assertEquals(0, online());

        MainActivity again = Host.start(new Intent(), MainActivity.class);
        Intent started = shadowOf(again).getNextStartedService();
        assertEquals(OnlineService.class.getName(), started.getComponent().getClassName());
        OnlineService service = Robolectric.buildService(OnlineService.class, started).create().startCommand(0, 1).get();
        Host.waitFor(() -> online() == 1);
        assertEquals("Online", shadowOf(shadowOf(service).getLastForegroundNotification()).getContentTitle());
    }

    private static int online() {
        return api(null, "users.get", "user_ids", Host.USER_ID, "fields", "online").optJSONArray("response").optJSONObject(0).optInt("online");
    }

    /** A29: "exit" in the settings unregisters this device on the server, removes the account and opens sign-in with no account to pick. */
    @Test
    public void a29_logOutUnregistersTheDeviceAndRemovesTheAccount() {
        Host.signIn();
        MainActivity main = Host.start(new Intent(), MainActivity.class);
        String token = new AccessToken().getCurrentUserToken();
        Host.waitFor(() -> !registered(token).isEmpty());
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.settings, 0);
        Screens.waitFor(() -> main.findViewById(R.id.exit) != null);
        while (shadowOf(main).getNextStartedActivity() != null) ;

        main.findViewById(R.id.exit).performClick();
        Host.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null && new Repo(main).getAccounts().isEmpty());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", registered(token));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertFalse(login.findViewById(R.id.button_choose_account).isShown());
    }
}
