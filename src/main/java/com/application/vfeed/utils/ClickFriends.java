/*
 * Starts MainActivity with the fragment name "Friends" and the owner id as extras.
 */
package com.application.vfeed.utils;

import android.content.Context;
import android.content.Intent;
import android.util.AndroidRuntimeException;

import com.application.vfeed.activity.MainActivity;

import timber.log.Timber;

/**
 * Opens MainActivity on the Friends fragment. NEW_TASK lets any Context start it.
 */
public class ClickFriends {
    public ClickFriends(Context context, String owner) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("fragment", "Friends");
        intent.putExtra("ownerId", owner);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A failed start is only logged, so an AndroidRuntimeException never reaches the caller.
        try {
            context.startActivity(intent);
        } catch (AndroidRuntimeException e) {
            Timber.e(e);
        }
    }
}
