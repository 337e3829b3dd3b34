/*
 * Fetching starts as soon as the object is built: load() runs on the io scheduler, and its bitmap
 * or its error reaches the callback on the main thread.
 */
package com.application.vfeed.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import timber.log.Timber;

/**
 * Downloads an image off the main thread as soon as it is built, and reports the decoded bitmap
 * (or the failure) on the main thread.
 */
public class GetBitmapFromUrl {

    public interface BitmapFromUrlResult {
        void onResult(Bitmap bitmap);

        void onError();
    }

    public GetBitmapFromUrl(String url, BitmapFromUrlResult result) {
        Single.fromCallable(() -> load(url))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result::onResult, throwable -> {
                    // onError takes no argument, so the cause is kept only in this log entry.
                    Timber.e(throwable);
                    result.onError();
                });
    }

    private static Bitmap load(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoInput(true);
        connection.connect();
        // The stream and then the connection are released whether decoding succeeds or throws.
        try (InputStream input = connection.getInputStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            // decodeStream returns null instead of throwing for bytes that are not an image;
            // throwing here sends that case to onError rather than to onResult.
            if (bitmap == null) {
                throw new Exception("No image at " + url);
            }
            return bitmap;
        } finally {
            connection.disconnect();
        }
    }
}
