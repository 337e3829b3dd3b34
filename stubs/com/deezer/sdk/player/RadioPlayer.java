/*
 * Stand-in for the music service's Android SDK (com.deezer.sdk), written from this project's callers.
 * Plays a radio: its tracks come from GET radio/<id>/tracks and play in order (see PlayerWrapper: no
 * audio). Skips are limited to MAX_SKIPS within an hour per player, as for a free account; a refused
 * skip reports onTooManySkipsException.
 */
package com.deezer.sdk.player;

import android.app.Application;
import android.os.SystemClock;

import com.deezer.sdk.model.Track;
import com.deezer.sdk.network.connect.DeezerConnect;
import com.deezer.sdk.network.request.DeezerRequestFactory;
import com.deezer.sdk.network.request.event.DeezerError;
import com.deezer.sdk.network.request.event.JsonRequestListener;
import com.deezer.sdk.player.exception.TooManyPlayersExceptions;
import com.deezer.sdk.player.networkcheck.WifiAndMobileNetworkStateChecker;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public class RadioPlayer extends PlayerWrapper {
    public static final int MAX_SKIPS = 6;
    private static final long SKIP_WINDOW_MILLIS = 60 * 60 * 1000;

    private final List<Track> tracks = new ArrayList<>();
    private final ArrayDeque<Long> skipTimes = new ArrayDeque<>();
    private int position;
    private int radioRequests;

    public RadioPlayer(Application application, DeezerConnect connect, WifiAndMobileNetworkStateChecker checker)
            throws TooManyPlayersExceptions, DeezerError {
        super(application, connect, checker);
    }

    public void playRadio(long radioId) {
        stop();
        tracks.clear();
        position = 0;
        int request = ++radioRequests;
        connect.requestAsync(DeezerRequestFactory.requestRadioTracks(radioId), new JsonRequestListener() {
            @Override
            public void onResult(Object result, Object requestId) {
                if (released || request != radioRequests) {
                    return;
                }
                for (Object track : (List<?>) result) {
                    tracks.add((Track) track);
                }
                if (tracks.isEmpty()) {
                    fire(listener -> listener.onAllTracksEnded());
                } else {
                    start(tracks.get(0));
                }
            }

            @Override
            public void onUnparsedResult(String requestResponse, Object requestId) {
                onException(new DeezerError("Unexpected answer: " + requestResponse), requestId);
            }

            @Override
            public void onException(Exception exception, Object requestId) {
                if (!released && request == radioRequests) {
                    fire(listener -> listener.onRequestException(exception, requestId));
                }
            }
        });
    }

    public void skipToNextTrack() {
        if (position + 1 < tracks.size() && skipAllowed()) {
            start(tracks.get(++position));
        }
    }

    public void skipToPreviousTrack() {
        if (position > 0 && skipAllowed()) {
            start(tracks.get(--position));
        }
    }

    private boolean skipAllowed() {
        long now = SystemClock.uptimeMillis();
        while (!skipTimes.isEmpty() && now - skipTimes.peekFirst() >= SKIP_WINDOW_MILLIS) {
            skipTimes.pollFirst();
        }
        if (skipTimes.size() >= MAX_SKIPS) {
            fire(listener -> listener.onTooManySkipsException());
            return false;
        }
        skipTimes.addLast(now);
        return true;
    }

    @Override
    void playNext() {
        if (position + 1 < tracks.size()) {
            start(tracks.get(++position));
        } else {
            fire(listener -> listener.onAllTracksEnded());
        }
    }
}
