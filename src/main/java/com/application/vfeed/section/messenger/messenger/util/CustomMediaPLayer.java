/*
 * Plays one voice message at a time through a single static MediaPlayer shared by the whole
 * process. setUrl releases any current player, tells the previous listener it paused, stores the
 * new url and listener, and builds and synchronously prepares a new player; playButton then
 * toggles between playing and paused. While playing, a 100 ms timer sends the playback position to
 * the listener on the main thread, and audio focus changes pause or resume playback. All state is
 * static, so setUrl must run before playButton or pause, which otherwise reach a null player,
 * audio manager or listener.
 */
package com.application.vfeed.section.messenger.messenger.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Environment;

import com.application.vfeed.utils.DisplayMetrics;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class CustomMediaPLayer {
    private static MediaPlayer mediaPlayer;
    public static MediaPlayerStatusListener mediaPlayerStatusListener;
    private static String url;
    private static AudioManager am;
    /**
     * Holds PLAY or PAUSE; it starts at 0, which equals PAUSE.
     */
    private static int mediaPlayerState;
    private static Disposable timer;
    public static final int PLAY = 1;
    public static final int PAUSE = 0;

    /**
     * GAIN resumes playback; permanent, transient and ducking loss pause it.
     */
    private static AudioManager.OnAudioFocusChangeListener focusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {

            AudioManager am = (AudioManager) DisplayMetrics.getContext().getSystemService(Context.AUDIO_SERVICE);

            switch (focusChange) {

                case AudioManager.AUDIOFOCUS_GAIN:
                    // resume playback
                    try {
                        // On focus gain the volume is set to full and playback starts; an
                        // IllegalStateException from the player is only logged.
                        mediaPlayer.setVolume(1.0f, 1.0f);
                        mediaPlayer.start();
                    } catch (IllegalStateException e) {
                        Timber.e(e);
                    }

                    break;

                case AudioManager.AUDIOFOCUS_LOSS:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    if (mediaPlayer != null) {
                        pause();
                    }
                    break;

                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    // another app may duck us: pause playback
                    if (mediaPlayer != null) {
                        pause();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private static void init() {
        // Releases the previous player first, so only one MediaPlayer is in use; the state resets
        // to PAUSE because the new player has not started.
        destroy();
        mediaPlayerState = PAUSE;
        am = (AudioManager) DisplayMetrics.getContext().getSystemService(Context.AUDIO_SERVICE);

        mediaPlayer = new MediaPlayer();
        try {
            if (url != null) {
                // The stored url keeps its original form, and that is what isNewUrl
                // compares against later; only the data source uses the converted form.
                mediaPlayer.setDataSource(changeurl(url));
            } else {
                // With no url, the fixed file on external storage is played; CustomRecordAudio
                // records to the same path.
                mediaPlayer.setDataSource(getLocalFilePath());
            }


            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // prepare() blocks until the source is ready, so a remote url loads on the calling
            // thread; an IOException is only logged, and the player stays unprepared.
            mediaPlayer.prepare();
        } catch (IOException e) {
            Timber.e(e);
        }
    }

    private static String getLocalFilePath() {
        final File file = new File((Environment.getExternalStorageDirectory().getAbsolutePath()));
        final File filePath = new File(file, "/1.3gp");
        return filePath.getPath();
    }

    /**
     * Swaps a trailing "ogg" for "mp3": "a/voice.ogg" becomes "a/voice.mp3". Only the last three
     * characters are checked, so "xogg" also becomes "xmp3", and strings of three or fewer
     * characters come back unchanged.
     */
    private static String changeurl(String res) {
        if (res.length() > 3 && res.substring(res.length() - 3).equals("ogg")) {
            res = res.substring(0, res.length() - 3) + "mp3";
        }
        return res;
    }

    public static void setUrl(String urlNew, MediaPlayerStatusListener listener) {
        destroy();
        // The outgoing listener gets onPause so its UI stops showing playback before the new
        // listener takes its place.
        if (mediaPlayerStatusListener != null) {
            mediaPlayerStatusListener.onPause();
            mediaPlayerStatusListener = null;
        }
        mediaPlayerStatusListener = listener;
        url = urlNew;
        init();
    }

    public static boolean isNewUrl(String urlNew) {
        // True when no url is stored or the url differs; it compares with the url as passed to
        // setUrl, before the ogg-to-mp3 change.
        return url == null || !url.equals(urlNew);
    }

    public static void playButton() {

        try {
            if (mediaPlayerState != PLAY) {
                // On API 23 or later a refused focus request starts nothing; below API 23 playback
                // goes ahead even when the request was refused.
                if (am.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                } else {

                    if (!mediaPlayer.isPlaying()) {
                        mediaPlayer.start();
                    }

                    mediaPlayerState = PLAY;
                    mediaPlayerStatusListener.onPLay();

                    // Every 100 ms the current position in milliseconds goes to the listener on
                    // the main thread; the subscription is kept in timer so pause and destroy can
                    // stop it.
                    timer = Observable.interval(100, TimeUnit.MILLISECONDS)
                            .timeInterval()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(longTimed -> {
                                        mediaPlayerStatusListener.onTime(mediaPlayer.getCurrentPosition());
                                    },
                                    Timber::e);
                }
                // Set even when focus was refused; on completion pause() abandons focus, stops the
                // timer and notifies the listener.
                mediaPlayer.setOnCompletionListener(player -> {
                    pause();

                });
            } else {
                pause();
            }

        } catch (IllegalStateException e) {
            Timber.e(e);
        }
    }

    public static void pause() {
        try {
            // Focus is abandoned and the timer disposed before the listener and player are called,
            // so those two steps have already run if the player throws IllegalStateException.
            am.abandonAudioFocus(focusChangeListener);
            dispose(timer);
            mediaPlayerStatusListener.onPause();
            mediaPlayer.pause();
            mediaPlayerState = PAUSE;
        } catch (IllegalStateException e) {
            Timber.e(e);
        }
    }

    private static void dispose(Disposable disposable) {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public static void destroy() {

        if (mediaPlayer != null) {
            // The reference is kept after release; init replaces it with a new player.
            am.abandonAudioFocus(focusChangeListener);
            try {
                mediaPlayer.release();
            } catch (Exception e) {
                Timber.e(e);
            }
        }
        dispose(timer);

    }


    /**
     * onPLay fires when playback starts, onPause on every pause and when setUrl replaces the
     * listener, and onTime every 100 ms with the position in milliseconds.
     */
    public interface MediaPlayerStatusListener {
        void onPLay();

        void onPause();

        void onTime(long time);
    }

    public interface Result {
        void onResult();
    }
}
