/*
 * Stand-in for GiraffePlayer2's GiraffePlayer, written from this project's callers
 * (NewsFeedAdapter). There is no video decoder here: the player goes through the states a player
 * reports (idle, preparing, prepared, playing, paused, released) and tells its listener, without
 * drawing frames. start() begins preparing at once; the rest follows on the main thread, so a
 * listener set right after start() hears it.
 */
package tcking.github.com.giraffeplayer2;

import android.os.Handler;
import android.os.Looper;

/**
 * Tracks two states: targetState records what the caller last asked for, and currentState records
 * what has been reached; each change goes to the listener only when a listener is set and the
 * value differs. Unlike the library's player, this stub never calls onCompletion, onError,
 * onBufferingUpdate or onInfo, and it ignores the looping flag of its VideoInfo.
 */
public class GiraffePlayer {

    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_RELEASE = 6;

    private final VideoInfo videoInfo;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayerListener listener;
    private int currentState = STATE_IDLE;
    private int targetState = STATE_IDLE;

    GiraffePlayer(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public GiraffePlayer setPlayerListener(PlayerListener listener) {
        this.listener = listener;
        return this;
    }

    public int getCurrentState() {
        return currentState;
    }

    public GiraffePlayer start() {
        if (currentState == STATE_RELEASE || videoInfo.getUri() == null) {
            return this;
        }
        setTargetState(STATE_PLAYING);
        if (currentState == STATE_IDLE) {
            setCurrentState(STATE_PREPARING);
            handler.post(() -> {
                if (currentState != STATE_PREPARING) {
                    return;
                }
                if (listener != null) {
                    listener.onPreparing(this);
                }
                setCurrentState(STATE_PREPARED);
                if (listener != null) {
                    listener.onPrepared(this);
                }
                play();
            });
        } else if (currentState == STATE_PREPARED || currentState == STATE_PAUSED) {
            play();
        }
        return this;
    }

    private void play() {
        if (targetState == STATE_PLAYING) {
            setCurrentState(STATE_PLAYING);
            if (listener != null) {
                listener.onStart(this);
            }
        }
    }

    public void pause() {
        setTargetState(STATE_PAUSED);
        if (currentState == STATE_PLAYING) {
            setCurrentState(STATE_PAUSED);
            if (listener != null) {
                listener.onPause(this);
            }
        }
    }

    public void stop() {
        setTargetState(STATE_IDLE);
        if (currentState != STATE_RELEASE) {
            setCurrentState(STATE_IDLE);
        }
    }

    public void release() {
        if (currentState == STATE_RELEASE) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
        setTargetState(STATE_RELEASE);
        setCurrentState(STATE_RELEASE);
        if (listener != null) {
            listener.onRelease(this);
        }
    }

    private void setTargetState(int state) {
        int old = targetState;
        targetState = state;
        if (listener != null && old != state) {
            listener.onTargetStateChange(old, state);
        }
    }

    private void setCurrentState(int state) {
        int old = currentState;
        currentState = state;
        if (listener != null && old != state) {
            listener.onCurrentStateChange(old, state);
        }
    }
}
