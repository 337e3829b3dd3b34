package com.application.vfeed.post.upoad_viewer_editer.editer.edit_fragments.saturation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import java.io.FileOutputStream;
import java.io.IOException;

public class Utils {
    /**
     * Writes the bitmap as PNG and then recycles it, so the caller must not use it afterwards.
     * Returns false if opening or compressing throws. The stream is closed in every case.
     */
    public static Boolean saveBitmap(String path , Bitmap bitmap){
        boolean success = true;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);

            // PNG is a lossless format, the compression factor (100) is ignored
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            if(!bitmap.isRecycled()){
                bitmap.recycle();
            }
        } catch (Exception e) {
            success = false;
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException ignored) {
            }
        }
        return success;
    }
    public static Bitmap scaleDown(Bitmap realImage) {

        int maxWidth = 1000;

        int maxHeight = 1000;

        // fit the image into maxWidth x maxHeight keeping its aspect ratio
        float scaleFactor = Math.min(((float)maxWidth)/realImage.getWidth(),((float) maxHeight)/realImage.getHeight());

        return Bitmap.createScaledBitmap(realImage, Math.round(realImage.getWidth()*scaleFactor),
                Math.round(scaleFactor*realImage.getHeight()), true);

    }

    public static Bitmap getBitmapSdcard(String path) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // decodeFile returns null when the file cannot be decoded.
        bitmap = BitmapFactory.decodeFile(path, options);
        return bitmap;
    }

    public static Bitmap saturationBitmap(Bitmap src, float value) {
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(value);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(
                colorMatrix);
        Paint paint = new Paint();
        paint.setColorFilter(filter);
        // Canvas needs a mutable bitmap, so the filter is drawn onto a new bitmap and src is left
        // unchanged. A value of 0 gives greyscale and 1 leaves colours as they are.
        Bitmap result = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(src, 0, 0, paint);
        return result;
    }


}
