/*
 * Stand-in for the music service's Android SDK (com.deezer.sdk), written from this project's callers.
 * Outcome of DeezerConnect.authorize, called on the main thread.
 */
package com.deezer.sdk.network.connect.event;

import android.os.Bundle;

public interface DialogListener {
    /** values holds "access_token" and "expires" (seconds, 0 = never). */
    void onComplete(Bundle values);

    void onCancel();

    void onException(Exception e);
}
