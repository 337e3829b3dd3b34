package com.application.vfeed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.application.vfeed.activity.LoginActivity;
import com.application.vfeed.activity.SplashActivity;
import com.application.vfeed.utils.AccessToken;
import com.vk.sdk.VKServiceActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import standin.ApiServer;

/**
 * The host's part of running the app on the JVM, for the tests and the launcher: the stand-in
 * server, the sign-in page a WebView would show (filled in over HTTP, its redirect handed back to
 * the WebView's client as the WebView would), and waiting for work the app runs off the main thread.
 */
public final class Host {
    public static final String LOGIN = "anna@example.org";
    public static final String PASSWORD = "anna-pass";
    public static final int USER_ID = 1001;

    private Host() {
    }

    public static ApiServer server() {
        return ApiServer.start();
    }

    /**
     * Signs the seeded user in from a fresh start, the way a person does on the sign-in page, and
     * waits until the app has stored the account.
     */
    public static void signIn() {
        server();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent login = shadowOf(splash).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        page.findViewById(R.id.custom_login).performClick();
        signInOnPage(dialogWebView(), LOGIN, PASSWORD);
        AccessToken accounts = new AccessToken();
        waitFor(() -> !accounts.tokenFromUserId(String.valueOf(USER_ID)).isEmpty());
    }

    /** Starts the app from its launcher (signed in or not) and returns the activity it opens, started in turn. */
    public static <T extends Activity> T start(Intent launch, Class<T> expected) {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) continue;   // starts left from before
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        if (!next.getComponent().getClassName().equals(expected.getName()))
            throw new AssertionError("the start opened " + next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Runs the main looper until the condition holds, letting background threads (network, Rx) finish. */
    public static void waitFor(java.util.function.BooleanSupplier condition) {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.nanoTime() > end) {
                // where the app's and the server's threads wait, for a wait that got no answer
                Thread.getAllStackTraces().forEach((thread, stack) -> {
                    System.err.println("\"" + thread.getName() + "\" " + thread.getState());
                    for (StackTraceElement frame : stack) System.err.println("\tat " + frame);
                });
                System.err.println("main looper: clock " + android.os.SystemClock.uptimeMillis() + " ms, next task at "
                        + shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() + " ms");
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The WebView of the dialog on top (the SDK's or the app's sign-in page). */
    public static WebView dialogWebView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null) throw new AssertionError("no sign-in dialog shown");
        WebView webView = find(dialog.getWindow().getDecorView(), WebView.class);
        if (webView == null) throw new AssertionError("the dialog shows no web page");
        return webView;
    }

    /**
     * Does what the person and the WebView do on the sign-in page the WebView loaded: posts the form
     * with the login and password and hands the page's redirect to the WebView's client.
     */
    public static void signInOnPage(WebView webView, String login, String password) {
        ShadowWebView page = shadowOf(webView);
        String url = page.getLastLoadedUrl();
        String query = url.substring(url.indexOf('?') + 1);
        String redirect = post(url.substring(0, url.indexOf('?')), query + "&email=" + encode(login) + "&pass=" + encode(password));
        page.getWebViewClient().shouldOverrideUrlLoading(webView, redirect);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** SDK sign-in: runs the SDK's activity that the app started for a result and returns its result to the app. */
    public static void signInThroughSdk(Activity app, String login, String password) {
        Intent started = shadowOf(app).getNextStartedActivityForResult().intent;
        ActivityController<VKServiceActivity> sdk = Robolectric.buildActivity(VKServiceActivity.class, started).setup();
        signInOnPage(dialogWebView(), login, password);
        Activity done = sdk.get();
        shadowOf(app).receiveResult(started, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String post(String address, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(address).openConnection();
            c.setInstanceFollowRedirects(false);
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            String location = c.getHeaderField("Location");
            if (location == null) throw new AssertionError("sign-in refused: " + read(c));
            return location;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static String read(HttpURLConnection c) throws IOException {
        InputStream in = c.getResponseCode() >= 400 ? c.getErrorStream() : c.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in != null) in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    private static String encode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = find(g.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
