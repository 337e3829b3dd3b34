/*
 * Records microphone audio to a fixed file on external storage and reports a loudness level while
 * recording. start releases any earlier recorder, deletes the old file, configures and starts a
 * new MediaRecorder, then polls its peak amplitude every 100 ms and passes a derived level to the
 * listener on the main thread. stop ends the poll, stops the recorder and releases it.
 * CustomMediaPLayer plays this same file when it has no url.
 */
package com.application.vfeed.section.messenger.messenger.util;

import android.media.MediaRecorder;
import android.os.Environment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class CustomRecordAudio {
  private   MediaRecorder mediaRecorder;
    private  String mFileName = Environment.getExternalStorageDirectory() + "/1.3gp";
    private Disposable volumeReader;
    private Disposable volumeR;
    private double volume;

    public CustomRecordAudio() {
    }

    public void start(VolumeListener volumeListener) {

        try {
            // Any earlier recording is released first, so calling start twice leaves one recorder
            // and one poll.
            releaseRecorder();
            File poll = new File(mFileName);
            if (poll.exists()) {
                poll.delete();
            }
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setAudioChannels(2);
            mediaRecorder.setAudioEncodingBitRate(96 * 1000);
            mediaRecorder.setAudioSamplingRate(44100);
            mediaRecorder.setAudioSamplingRate(44100);
            mediaRecorder.setAudioEncodingBitRate(96000);
            // MediaRecorder needs this order: the audio source before the output format, the
            // format before the encoder, and all of them before prepare.
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_WB);
            mediaRecorder.setOutputFile(mFileName);
            mediaRecorder.prepare();
            mediaRecorder.start();
            volumeLevel(volumeListener);

        } catch (Exception e) {
            Timber.e(e);
            // On failure the partly configured recorder is released, and the listener is never
            // called because volumeLevel was not reached.
            releaseRecorder();
        }
    }

    private void volumeLevel(VolumeListener volumeListener) {

        volumeReader = Observable.interval(100, TimeUnit.MILLISECONDS)
                .timeInterval()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(longTimed -> {
                  if (mediaRecorder != null) {
                      // getMaxAmplitude gives the peak since the last call, floored at 1 so log10
                      // never sees zero. The expression works in whole numbers. For 32767 the
                      // ratio is 1, the log is 0 and the level is 5. For 1 the ratio is about
                      // 3.05e-5 and 20*log10 gives -90.3, cast to -90; times -1 that is 90,
                      // divided by 3 it is 30, so the level is 5 - 30 = -25.
                      double ratio = (double) Math.max(mediaRecorder.getMaxAmplitude(), 1) / 32767;
                      volume = 5 - (int) (20 * Math.log10(ratio)) * -1 / 3;
                      volumeListener.onChange(volume);
                  } else {
                      // Once the recorder has been released, the next tick ends the poll itself.
                      volumeReader.dispose();
                      volumeR.dispose();
                  }

                }, Timber::e);
    }
    private void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }

        if (volumeReader != null)
            volumeReader.dispose();

        if (volumeR != null)
            volumeR.dispose();
    }

    public void stop() {
        try {
            if (volumeReader != null) {
                volumeReader.dispose();
            }
            if (volumeR != null) {
                volumeR.dispose();
            }
            if (mediaRecorder != null) {
                // MediaRecorder.stop throws a RuntimeException when no valid audio was captured.
                // It is caught below, logged, and the recorder is still released.
                mediaRecorder.stop();
            }
            // Releasing after stop sets the recorder to null, so a tick already queued takes the
            // dispose branch.
            releaseRecorder();
        } catch (RuntimeException e) {
            Timber.e(e);
            releaseRecorder();
        }
    }

    public interface VolumeListener {
        void onChange(double vol);
    }
}
