/*
 * Stand-in for the music service's Android SDK (com.deezer.sdk), written from this project's callers.
 * Plays one track at a time, chosen by the app (see PlayerWrapper: no audio).
 */
package com.deezer.sdk.player;

import android.app.Application;

import com.deezer.sdk.model.PlayableEntity;
import com.deezer.sdk.network.connect.DeezerConnect;
import com.deezer.sdk.network.request.event.DeezerError;
import com.deezer.sdk.player.exception.TooManyPlayersExceptions;
import com.deezer.sdk.player.networkcheck.WifiAndMobileNetworkStateChecker;

public class TrackPlayer extends PlayerWrapper {

    public TrackPlayer(Application application, DeezerConnect connect, WifiAndMobileNetworkStateChecker checker)
            throws TooManyPlayersExceptions, DeezerError {
        super(application, connect, checker);
    }

    public void playTrack(long trackId) {
        start(new PlayableEntity(trackId));
    }

    @Override
    void playNext() {
        fire(listener -> listener.onAllTracksEnded());
    }
}
