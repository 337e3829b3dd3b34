/*
 * Runs when the user answers from a message notification. It pulls the typed text out of the
 * RemoteInput results and sends it with messages.send through the VK SDK. On success it cancels
 * the notification whose id is the peer id. Each start stops itself with its own startId, either
 * when the request ends or at once if input is missing.
 */
package com.application.vfeed.firebase;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import androidx.core.app.RemoteInput;

import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import timber.log.Timber;

/**
 * Sends the text typed into a message notification's "Ответить" field to that conversation
 * (extra "userId" = peer id, which is also the notification id), then removes the notification.
 */
public class DirectReplyService extends Service {

    /**
     * RemoteInput results are looked up under this key, so it must equal the key the reply field
     * was built with.
     */
    private static final String KEY_TEXT_REPLY = "key_text_reply";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle results = intent == null ? null : RemoteInput.getResultsFromIntent(intent);
        CharSequence reply = results == null ? null : results.getCharSequence(KEY_TEXT_REPLY);
        String peerId = intent == null ? null : intent.getStringExtra("userId");
        if (reply == null || reply.length() == 0 || peerId == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        new VKRequest("messages.send", VKParameters.from("peer_id", peerId, "message", reply.toString()))
                .executeWithListener(new VKRequest.VKRequestListener() {
                    @Override
                    public void onComplete(VKResponse response) {
                        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        if (manager != null) {
                            // peerId doubles as the notification id, so it must parse as an int.
                            // For example, "12345" cancels notification 12345.
                            manager.cancel(Integer.parseInt(peerId));
                        }
                        stopSelf(startId);
                    }

                    @Override
                    public void onError(VKError error) {
                        Timber.e(new Exception(error.toString()));
                        stopSelf(startId);
                    }
                });
        // Returns before the request finishes. START_NOT_STICKY keeps the system from restarting
        // the service with a null intent if it is killed meanwhile.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
