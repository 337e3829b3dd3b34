/*
 * Uploads a local image as a VK user's owner photo in three chained steps. First, a
 * photos.getOwnerPhotoUploadServer request returns an upload URL. Next, a background AsyncTask
 * posts the file to that URL as multipart data. Finally, photos.saveOwnerPhoto commits the
 * returned server, hash and photo values, and LoadResult.onSuccess receives the big photo URL. The
 * upload URL lives in a field that the server callback writes before the task starts and the task
 * then reads. Each VK request is appended to the caller's list, and stop clears the callback so
 * later steps skip saving and reporting.
 */
package com.application.vfeed.section.settings.upload;

import android.os.AsyncTask;
import android.os.Handler;

import com.application.vfeed.utils.MultipartUtility;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class UploadUserPhotoHelper {
    /**
     * Caller-owned list; every request this helper sends, retries included, is appended to it.
     */
    private List<VKRequest> vkRequests;
    private LoadResult loadResult;
    /**
     * Written by the getServer callback just before SendBitmapToVK is executed; doInBackground
     * reads it, so the task must not start before this is set.
     */
    private String uploadUrl;

    public void set(List<VKRequest> vkRequests, final String uri, String userId, LoadResult loadResult) {
        this.vkRequests = vkRequests;
        this.loadResult = loadResult;
        VKRequest getServer = new VKRequest("photos.getOwnerPhotoUploadServer",
                VKParameters.from("owner_id", userId));
        getServer.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                try {
                    // A null or absent upload_url ends the chain silently: no upload starts and
                    // onSuccess is never called.
                    if (!response.json.getJSONObject("response").isNull("upload_url")) {
                        uploadUrl = response.json.getJSONObject("response").getString("upload_url");
                        SendBitmapToVK sendBitmapToVK = new SendBitmapToVK();
                        sendBitmapToVK.execute(uri);
                    }
                } catch (JSONException e) {
                    Timber.e(e);
                }
            }

            @Override
            public void onError(VKError error) {
                // Retry after a delay on error code 6
                if (error.toString().contains("code: 6")) {
                    // Re-runs the whole chain after one second, but only while stop has not
                    // cleared the callback; each retry adds another request to vkRequests.
                    new Handler().postDelayed(() -> {
                        if (UploadUserPhotoHelper.this.loadResult != null) {
                            set(vkRequests, uri, userId, loadResult);
                        }
                    }, 1000);
                }
                super.onError(error);
            }
        });
        this.vkRequests.add(getServer);
    }

    /**
     * Clearing the callback makes the upload result handler skip saveOwnerPhoto and the save
     * handler skip onSuccess; this method does not itself touch vkRequests.
     */
    public void stop() {
        loadResult = null;
    }

    private void saveOwnerPhoto(String server, String hash, String photo) {
        VKRequest save = new VKRequest("photos.saveOwnerPhoto",
                VKParameters.from("server", server, "hash", hash, "photo", photo));
        save.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                if (loadResult != null) {
                    // Stays empty when photo_src_big is null or parsing fails, so onSuccess still
                    // fires, with an empty string.
                    String photoSrc = "";
                    try {
                        if (!response.json.getJSONObject("response").isNull("photo_src_big")) {
                            photoSrc = response.json.getJSONObject("response").getString("photo_src_big");
                        }
                    } catch (JSONException e) {
                        Timber.e(e);
                    }
                    loadResult.onSuccess(photoSrc);
                }
            }

            @Override
            public void onError(VKError error) {
                // Retry after a delay on error code 6
                if (error.toString().contains("code: 6")) {
                    // Retries the save with the same three values after two seconds; this retry
                    // does not check loadResult, which only the completion handler does.
                    new Handler().postDelayed(() -> saveOwnerPhoto(server, hash, photo), 2000);
                }
                super.onError(error);
            }
        });
        vkRequests.add(save);
    }

    public interface LoadResult {
        void onSuccess(String photoSrc);
    }

    private class SendBitmapToVK extends AsyncTask<String, String, List<String>> {

        @Override
        protected List<String> doInBackground(String... strings) {
            // The task argument is treated as a filesystem path, so the uri given to set is
            // expected to be a plain path.
            File image = new File(strings[0]);
            try {
                MultipartUtility multipart = new MultipartUtility(uploadUrl, "utf-8");
                multipart.addFilePart("photo", image);
                return multipart.finish();
            } catch (IOException e) {
                Timber.e(e);
            }
            // Null marks a failed upload; onPostExecute then does nothing and no callback fires.
            return null;
        }

        @Override
        protected void onPostExecute(List<String> s) {
            if (s != null) {
                // The strings returned by finish are joined with no separator and then parsed as
                // one JSON object.
                StringBuilder string = new StringBuilder();
                for (int i = 0; i < s.size(); i++) {
                    string.append(s.get(i));
                }
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(string.toString());
                    // Only a response with a non-null server field proceeds; a missing hash or
                    // photo throws JSONException, which is logged and ends the chain.
                    if (!jsonObject.isNull("server")) {
                        if (loadResult != null) {
                            saveOwnerPhoto(jsonObject.getString("server"), jsonObject.getString("hash"),
                                    jsonObject.getString("photo"));
                        }
                    }
                } catch (JSONException e) {
                    Timber.e(e);
                }
            }
        }
    }
}
