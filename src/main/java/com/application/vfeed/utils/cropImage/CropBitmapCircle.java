/*
 * Makes circular bitmaps. The synchronous getCroppedBitmap takes a centred square of the source,
 * draws an anti-aliased disc on a transparent square canvas, then draws the source over it in
 * SRC_IN mode, so source pixels show only inside the disc. The URL overload loads the image
 * through GetBitmapFromUrl and runs the loaded bitmap through the synchronous method before
 * handing the result to OnCroppedBitmap.
 */
package com.application.vfeed.utils.cropImage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import com.application.vfeed.utils.GetBitmapFromUrl;

/**
 * Cuts the largest centred circle out of a bitmap; the corners become transparent.
 */
public class CropBitmapCircle {

    public interface OnCroppedBitmap {
        void onResult(Bitmap bitmap);
    }

    public Bitmap getCroppedBitmap(Bitmap bitmap) {
        // The output side is the shorter edge; for a 300x200 source it is 200.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // Starts fully transparent, so everything outside the disc stays see-through.
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        // SRC_IN keeps the source only where the destination is already drawn, so the mode must be
        // set after drawCircle and before drawBitmap.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Centres the square on the longer edge: for 300x200, left is (300-200)/2 = 50 and top is
        // 0, so the source rect runs from 50,0 to 250,200.
        int left = (bitmap.getWidth() - size) / 2;
        int top = (bitmap.getHeight() - size) / 2;
        canvas.drawBitmap(bitmap, new Rect(left, top, left + size, top + size), new Rect(0, 0, size, size), paint);
        return output;
    }

    /**
     * Downloads the image and passes its circle on the main thread; null when it cannot be loaded.
     */
    public void getCroppedBitmap(String url, OnCroppedBitmap result) {
        new GetBitmapFromUrl(url, new GetBitmapFromUrl.BitmapFromUrlResult() {
            @Override
            public void onResult(Bitmap bitmap) {
                result.onResult(getCroppedBitmap(bitmap));
            }

            @Override
            public void onError() {
                result.onResult(null);
            }
        });
    }
}
