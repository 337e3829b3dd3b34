/*
 * Stand-in for the music service's Android SDK (com.deezer.sdk), written from this project's callers.
 * Keeps a DeezerConnect's session in the app's SharedPreferences ("deezer-session": access_token,
 * expires_at in ms, 0 = never) across process starts.
 */
package com.deezer.sdk.network.connect;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionStore {
    private static final String PREFERENCES = "deezer-session";
    private static final String TOKEN = "access_token";
    private static final String EXPIRES_AT = "expires_at";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public boolean save(DeezerConnect connect, Context context) {
        return preferences(context).edit()
                .putString(TOKEN, connect.accessToken)
                .putLong(EXPIRES_AT, connect.expiresAt)
                .commit();
    }

    /** Puts the saved session back into connect; false when none is saved. */
    public boolean restore(DeezerConnect connect, Context context) {
        SharedPreferences preferences = preferences(context);
        String token = preferences.getString(TOKEN, null);
        if (token == null) {
            return false;
        }
        connect.accessToken = token;
        connect.expiresAt = preferences.getLong(EXPIRES_AT, 0);
        return connect.isSessionValid();
    }

    public void clear(Context context) {
        preferences(context).edit().clear().commit();
    }
}
