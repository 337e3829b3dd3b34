/*
 * Stand-in for the music service's Android SDK (com.deezer.sdk), written from this project's callers.
 * The session (application id, access token) and the HTTP calls to the service.
 *
 * Sign-in is a plain stand-in, not the service's login dialog: authorize asks the sign-in host for a
 * token with
 *   GET https://connect.deezer.com/oauth/access_token.php?app_id=<app id>&perms=<p1,p2,...>&output=json
 * and expects {"access_token":"...","expires":<seconds, 0 = never>}. An answer {"error":{"message"}},
 * an HTTP error or a network failure ends in onException; an answer without a token, or an activity
 * finished meanwhile, ends in onCancel.
 */
package com.deezer.sdk.network.connect;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.deezer.sdk.network.connect.event.DialogListener;
import com.deezer.sdk.network.request.DeezerRequest;
import com.deezer.sdk.network.request.event.DeezerError;
import com.deezer.sdk.network.request.event.JsonRequestListener;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public class DeezerConnect {
    private static final String CONNECT_URL = "https://connect.deezer.com/oauth/access_token.php";
    private static final int TIMEOUT_MILLIS = 25_000;
    private static final ExecutorService NETWORK = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "deezer-request");
        thread.setDaemon(true);
        return thread;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final AtomicLong REQUEST_IDS = new AtomicLong();

    private final String appId;
    volatile String accessToken;
    /** When the token stops being valid (System.currentTimeMillis), 0 = never. */
    volatile long expiresAt;

    public DeezerConnect(Context context, String appId) {
        this.appId = appId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public boolean isSessionValid() {
        return accessToken != null && !accessToken.isEmpty()
                && (expiresAt == 0 || System.currentTimeMillis() < expiresAt);
    }

    public void logout(Context context) {
        accessToken = null;
        expiresAt = 0;
    }

    public void authorize(Activity activity, String[] permissions, DialogListener listener) {
        String url = CONNECT_URL + "?app_id=" + DeezerRequest.encode(appId)
                + "&perms=" + DeezerRequest.encode(TextUtils.join(",", permissions)) + "&output=json";
        NETWORK.execute(() -> {
            try {
                JSONObject answer = new JSONObject(http("GET", url));
                JSONObject error = answer.optJSONObject("error");
                if (error != null) {
                    throw new DeezerError(error.optString("message"));
                }
                String token = answer.optString("access_token");
                long expires = answer.optLong("expires");
                MAIN.post(() -> {
                    if (token.isEmpty() || activity.isFinishing()) {
                        listener.onCancel();
                        return;
                    }
                    accessToken = token;
                    expiresAt = expires > 0 ? System.currentTimeMillis() + expires * 1000 : 0;
                    Bundle values = new Bundle();
                    values.putString("access_token", token);
                    values.putString("expires", String.valueOf(expires));
                    listener.onComplete(values);
                });
            } catch (Exception e) {
                MAIN.post(() -> listener.onException(e));
            }
        });
    }

    /**
     * Runs the request on a background thread and answers on the main thread. The request id passed
     * to the listener is a Long counting the requests of the process.
     */
    public void requestAsync(DeezerRequest request, JsonRequestListener listener) {
        Long requestId = REQUEST_IDS.incrementAndGet();
        String url = request.getUrl(accessToken);
        NETWORK.execute(() -> {
            try {
                String body = http(request.getMethod(), url);
                Object result = request.parse(body);
                MAIN.post(() -> {
                    if (result != null) {
                        listener.onResult(result, requestId);
                    } else {
                        listener.onUnparsedResult(body, requestId);
                    }
                });
            } catch (Exception e) {
                MAIN.post(() -> listener.onException(e, requestId));
            }
        });
    }

    private static String http(String method, String url) throws IOException, DeezerError {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            int code = connection.getResponseCode();
            String body = read(code < 400 ? connection.getInputStream() : connection.getErrorStream());
            if (code >= 400) {
                throw new DeezerError("HTTP " + code + " " + body);
            }
            return body;
        } finally {
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
