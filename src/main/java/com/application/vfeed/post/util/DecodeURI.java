/*
 * Decodes an image file at a path into a Bitmap. If decoding runs out of memory, it logs the
 * error, relaunches the app's main activity and returns null.
 */
package com.application.vfeed.post.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.application.vfeed.utils.DisplayMetrics;

import timber.log.Timber;

public class DecodeURI {


    public Bitmap decode(String fileName) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills in the image size in options and loads no pixels. The flag is
        // then cleared so the second call decodes the whole image.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fileName, options);
        options.inJustDecodeBounds = false;
        // Gives the decoder a 512-byte scratch buffer for the real decode.
        options.inTempStorage = new byte[512];
        try {
            bitmap = BitmapFactory.decodeFile(fileName, options);
        } catch (OutOfMemoryError e) {
            Timber.e(e);
            // Out of memory: relaunch the app from its main activity
            Context context = DisplayMetrics.getContext();
            PackageManager pm = context.getPackageManager();
            Intent intent = pm.getLaunchIntentForPackage(context.getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);

        }

        // This is null when the out-of-memory path ran, or when BitmapFactory could not decode the
        // file.
        return bitmap;
    }
}
