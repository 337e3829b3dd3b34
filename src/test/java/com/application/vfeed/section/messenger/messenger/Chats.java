package com.application.vfeed.section.messenger.messenger;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.vfeed.Host;
import com.application.vfeed.R;
import com.application.vfeed.activity.MainActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What the messages tests share: the way to the conversation list and into a dialog, and calls to the server as another user. */
public final class Chats {
    public static MainActivity main;

    private Chats() {
    }

    /** Signs in, starts the app and opens "Сообщения" from the drawer; returns the list once it has rows. */
    public static RecyclerView openConversations() {
        Host.signIn();
        start(new Intent());
        Host.waitFor(() -> !com.application.vfeed.utils.SharedHelper.getString("ownerId", "").isEmpty());   // the drawer's header has the user: the list is cached under their id
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.messages, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Host.waitFor(() -> list(main) != null && list(main).getAdapter().getItemCount() > 0);
        return list(main);
    }

    /** Starts the app from its launcher; the main screen it opens is kept for the other helpers. */
    public static MainActivity start(Intent launch) {
        return main = Host.start(launch, MainActivity.class);
    }

    public static RecyclerView list(Activity activity) {
        View frame = activity.findViewById(R.id.frame_layout);
        return frame == null ? null : frame.findViewById(R.id.recycler);
    }

    /** Lays the list out on a phone-sized screen so its rows exist. */
    public static void layout(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
    }

    /** The conversation rows shown: "name|message". */
    public static List<String> rows(RecyclerView list) {
        layout(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            out.add(((TextView) row.findViewById(R.id.name)).getText() + "|" + ((TextView) row.findViewById(R.id.message)).getText());
        }
        return out;
    }

    public static View row(RecyclerView list, String name) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++)
            if (((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString().equals(name)) return list.getChildAt(i);
        throw new AssertionError("no row " + name + " in " + rows(list));
    }

    /** Taps the conversation's row and builds the dialog screen it starts, once its history is shown. */
    public static MessengerActivity openDialog(String name) {
        return openDialog(openConversations(), name);
    }

    /** Taps the row of the list shown and builds the dialog screen it starts, once its history is shown. */
    public static MessengerActivity openDialog(RecyclerView list, String name) {
        // Robolectric keeps every start in this list (newest last), the app's own earlier starts too:
        // they are dropped first, then the wait is for the dialog screen's start (the tap's lookup runs on a background thread).
        while (shadowOf(main).getNextStartedActivityForResult() != null) {
        }
        Host.waitFor(() -> rows(list).stream().anyMatch(row -> row.startsWith(name + "|")));   // a long poll's row may come before the list
        row(list, name).findViewById(R.id.main).performClick();
        Host.waitFor(() -> {
            ShadowActivity.IntentForResult next = shadowOf(main).peekNextStartedActivityForResult();
            return next != null && next.intent.getComponent() != null && next.intent.getComponent().getClassName().equals(MessengerActivity.class.getName());
        });
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        MessengerActivity chat = Robolectric.buildActivity(MessengerActivity.class, intent).setup().get();
        try {
            Host.waitFor(() -> !texts(chat).isEmpty());
        } catch (AssertionError e) {
            throw new AssertionError("no history shown" + (chat.isFinishing() ? ": the screen finished itself" : ""), e);
        }
        return chat;
    }

    /** The message texts the dialog shows, oldest first. */
    public static List<String> texts(MessengerActivity chat) {
        RecyclerView list = chat.findViewById(R.id.recycler);
        layout(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) collect(list.getChildAt(i), out);
        return out;
    }

    /** Taps the message with this text; returns the dialog it opens. */
    public static android.app.Dialog tap(MessengerActivity chat, String text) {
        message(chat, text).performClick();
        return org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    /** The row of the message with this text. */
    public static View message(MessengerActivity chat, String text) {
        RecyclerView list = chat.findViewById(R.id.recycler);
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> own = new ArrayList<>();
            collect(list.getChildAt(i), own);
            if (own.contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no message " + text + " in " + texts(chat));
    }

    private static void collect(View v, List<String> out) {
        if (v.getId() == R.id.body && v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** Lets the app's long poll settle on the server (it is started by each screen's resume). */
    public static void settle() {
        long end = System.currentTimeMillis() + 3000;
        Host.waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Calls the API as a seeded user (a token from the server's /token): the answer's "response", or the error. */
    public static JsonObject api(String login, String password, String method, String... keysAndValues) {
        try {
            JsonObject token = get("https://oauth.vk.com/token?grant_type=password&client_id=1&username=" + enc(login) + "&password=" + enc(password));
            StringBuilder q = new StringBuilder("v=5.96&access_token=" + token.get("access_token").getAsString());
            for (int i = 0; i < keysAndValues.length; i += 2) q.append('&').append(keysAndValues[i]).append('=').append(enc(keysAndValues[i + 1]));
            return get("https://api.vk.com/method/" + method + "?" + q);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static JsonObject get(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getResponseCode() >= 400 ? c.getErrorStream() : c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }
}
