/*
 * Stand-in for the music service's Android SDK (com.deezer.sdk), written from this project's callers.
 * What TrackPlayer and RadioPlayer share. A plain device stand-in: no audio is played. A started
 * track "plays" for PLAY_MILLIS of main-looper time (the length of the service's previews), then it
 * ends; pause keeps the time left, play resumes it, stop drops it. Events go to the listeners on the
 * main thread.
 */
package com.deezer.sdk.player;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.deezer.sdk.model.PlayableEntity;
import com.deezer.sdk.network.connect.DeezerConnect;
import com.deezer.sdk.network.request.event.DeezerError;
import com.deezer.sdk.player.event.RadioPlayerListener;
import com.deezer.sdk.player.exception.TooManyPlayersExceptions;
import com.deezer.sdk.player.networkcheck.WifiAndMobileNetworkStateChecker;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public abstract class PlayerWrapper {
    public static final long PLAY_MILLIS = 30_000;
    private static final int MAX_PLAYERS = 3;
    private static int unreleasedPlayers;

    final Handler main = new Handler(Looper.getMainLooper());
    final DeezerConnect connect;
    private final List<RadioPlayerListener> listeners = new CopyOnWriteArrayList<>();
    PlayableEntity current;
    boolean released;
    /** Bumped by every start and stop, so events of an earlier track are dropped. */
    int generation;
    private boolean playing;
    private long remainingMillis;
    private long resumedAt;
    private Runnable ending;

    PlayerWrapper(Application application, DeezerConnect connect, WifiAndMobileNetworkStateChecker checker)
            throws TooManyPlayersExceptions, DeezerError {
        if (connect == null) {
            throw new DeezerError("No DeezerConnect");
        }
        synchronized (PlayerWrapper.class) {
            if (unreleasedPlayers >= MAX_PLAYERS) {
                throw new TooManyPlayersExceptions(unreleasedPlayers + " players are not released");
            }
            unreleasedPlayers++;
        }
        this.connect = connect;
    }

    public void addPlayerListener(RadioPlayerListener listener) {
        listeners.add(listener);
    }

    /** Calls every listener on the main thread, unless a newer track or a stop came first. */
    void fire(Consumer<RadioPlayerListener> event) {
        int expected = generation;
        main.post(() -> {
            if (expected == generation) {
                for (RadioPlayerListener listener : listeners) {
                    event.accept(listener);
                }
            }
        });
    }

    /** Plays entity from its start. */
    void start(PlayableEntity entity) {
        if (released) {
            return;
        }
        stop();
        current = entity;
        fire(listener -> listener.onPlayTrack(entity));
        play();
    }

    public void play() {
        if (released || playing || current == null) {
            return;
        }
        playing = true;
        resumedAt = SystemClock.uptimeMillis();
        PlayableEntity entity = current;
        ending = () -> ended(entity);
        main.postDelayed(ending, remainingMillis);
    }

    public void pause() {
        if (playing) {
            main.removeCallbacks(ending);
            remainingMillis -= SystemClock.uptimeMillis() - resumedAt;
            playing = false;
        }
    }

    public void stop() {
        pause();
        generation++;
        remainingMillis = PLAY_MILLIS;
    }

    public void release() {
        stop();
        listeners.clear();
        synchronized (PlayerWrapper.class) {
            if (!released) {
                released = true;
                unreleasedPlayers--;
            }
        }
    }

    private void ended(PlayableEntity entity) {
        playing = false;
        int ended = generation;
        for (RadioPlayerListener listener : listeners) {
            listener.onTrackEnded(entity);
        }
        // A listener may have started another track, stopped or released the player meanwhile.
        if (ended == generation && !released) {
            playNext();
        }
    }

    /** After a track played to its end: the next one, or onAllTracksEnded. */
    abstract void playNext();
}
