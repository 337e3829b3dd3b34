/*
 * Uploads bitmaps to VK as wall photos and builds an attachment id of the form
 * "photo<owner>_<id>". async rescales on a computation thread, uploads from the main thread and
 * reports to a Progress callback. sync blocks, returns a PhotoResult, and calls itself again while
 * isError is set. Images wider or taller than 2000 px are shrunk by 2, or by 4 when the
 * upload-resize setting is on. getUriPhotoSize reads the size of a file without decoding its
 * pixels.
 */
package com.application.vfeed.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Log;

import com.application.repo.model.uimodel.Size;
import com.application.vfeed.section.settings.SettingsShared;
import com.vk.sdk.api.VKApi;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;
import com.vk.sdk.api.photo.VKImageParameters;
import com.vk.sdk.api.photo.VKUploadImage;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;

import timber.log.Timber;

public class UploadPhoto {

    /**
     * Returns one tenth of the real size, so 4000x3000 gives 400x300. A file that cannot be
     * decoded reports -1 on each side, which integer division turns into 0.
     */
    public static Size getUriPhotoSize(String uri) {

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        String decodePath = new File(uri).getAbsolutePath();
        BitmapFactory.decodeFile(decodePath, options);

        int imageHeight = options.outHeight;
        int imageWidth = options.outWidth;

        Size size = new Size();
        size.setWidth(imageWidth / 10);
        size.setHeight(imageHeight / 10);

        return size;
    }

    /**
     * Example: 3000x2000 becomes 1500x1000, or 750x500 with the resize setting. An image exactly
     * 2000x2000 is not scaled because the test is strict.
     */
    private Bitmap getResizedBitmap(Bitmap bm) {
        if (bm.getWidth() > 2000 || bm.getHeight() > 2000) {
            int level = 2;

            if (SettingsShared.isUploadResize())
                level = 4;
            try {
                return Bitmap.createScaledBitmap(bm, bm.getWidth() / level, bm.getHeight() / level, true);
            } catch (OutOfMemoryError e) {
                Timber.e(e);
                Intent mStartActivity = DisplayMetrics.getContext().getPackageManager().getLaunchIntentForPackage(DisplayMetrics.getContext().getPackageName());
                mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                DisplayMetrics.getContext().startActivity(mStartActivity);
                return bm;
            }

        } else {
            return bm;
        }
    }

    public void async(Bitmap bm, Progress progress) {

        // Single.just(1) only triggers the chain. The resize runs off the main thread, the request
        // is started on the main thread, and any error in the chain is only logged.
        Single.just(1).subscribeOn(Schedulers.computation()).map(i -> getResizedBitmap(bm)).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(bitmap -> {
            VKRequest request = VKApi.uploadWallPhotoRequest(new VKUploadImage(bitmap, VKImageParameters.pngImage()), 0, 0);
            request.executeWithListener(new VKRequest.VKRequestListener() {

                @Override
                public void onProgress(VKRequest.VKProgressType progressType, long bytesLoaded, long bytesTotal) {
                    Log.d("progress", "progressType");
                    // Reports a percentage, for example 500 of 1000 bytes gives 50. A zero total
                    // is not reported.
                    if (bytesTotal > 0)
                        progress.progress(bytesLoaded * 100 / bytesTotal);

                    super.onProgress(progressType, bytesLoaded, bytesTotal);
                }

                @Override
                public void onComplete(VKResponse response) {

                    try {


                        JSONArray photoArray = response.json.getJSONArray("response");
                        // Uses only the first photo in the response; owner 5 and id 7 give
                        // "photo5_7".
                        String attachments = "photo" + photoArray.getJSONObject(0).getString("owner_id") + "_" + photoArray.getJSONObject(0).getString("id");
                        // Passes the bitmap the caller supplied, not the scaled copy that was
                        // uploaded.
                        progress.onComplete(attachments, bm);
                    } catch (JSONException e) {
                        Timber.e(e);
                    }

                    super.onComplete(response);
                }

                @Override
                public void onError(VKError error) {

                    if (error.toString().contains("code: 6")) {
                        // On "code: 6" the whole upload, including the rescale, is repeated after
                        // two seconds on a new instance. Any other error reaches Progress through
                        // no callback at all.
                        new Handler().postDelayed(() -> new UploadPhoto().async(bm, progress), 2000);
                    }
                    super.onError(error);
                }

            });
        }, Timber::e);
    }

    public PhotoResult sync(Bitmap bitmap) {
        // Cleared at the start of each attempt; only a "code: 6" error sets it.
        isError = false;

        Bitmap bm = bitmap;
        if (bm.getWidth() > 2000 || bm.getHeight() > 2000) {
            int level = 2;

            if (SettingsShared.isUploadResize())
                level = 4;
            try {
                bm = Bitmap.createScaledBitmap(bm, bm.getWidth() / level, bm.getHeight() / level, true);
            } catch (OutOfMemoryError e) {
                Timber.e(e);
                Intent mStartActivity = DisplayMetrics.getContext().getPackageManager().getLaunchIntentForPackage(DisplayMetrics.getContext().getPackageName());
                mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                DisplayMetrics.getContext().startActivity(mStartActivity);
            }

        }
        PhotoResult photoResult = new PhotoResult();
        VKRequest request = VKApi.uploadWallPhotoRequest(new VKUploadImage(bm, VKImageParameters.pngImage()), 0, 0);
        // Lets the SDK make up to 10 attempts before it reports an error.
        request.attempts = 10;
        request.executeSyncWithListener(new VKRequest.VKRequestListener() {

            @Override
            public void onComplete(VKResponse response) {

                super.onComplete(response);
                isError = false;
                try {

                    JSONArray photoArray = response.json.getJSONArray("response");
                    String attachments = "photo" + photoArray.getJSONObject(0).getString("owner_id") + "_" + photoArray.getJSONObject(0).getString("id");
                    // Stores the caller's original bitmap, not the scaled one.
                    photoResult.setBitmap(bitmap);
                    photoResult.setId(attachments);

                } catch (JSONException e) {
                    Timber.e(e);
                }


            }

            @Override
            public void onError(VKError error) {

                if (error.toString().contains("code: 6")) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        Timber.e(e);
                    }
                    isError = true;
                }
                super.onError(error);
            }

        });
        // After any error other than "code: 6", the PhotoResult is returned with a null id and a
        // null bitmap.
        if (isError)
            return sync(bitmap);
        else
            return photoResult;
    }

    /**
     * An instance field shared by sync and its listener, which is how the listener passes a retry
     * signal back after the synchronous call.
     */
    boolean isError = false;

    /**
     * progress receives a percentage from 0 to 100. onComplete receives the attachment id and the
     * bitmap the caller passed in.
     */
    public interface Progress {
        void progress(long p);

        void onComplete(String id, Bitmap bitmap);
    }


    public class PhotoResult {

        private String id;
        private Bitmap bitmap;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }
}
