/*
 * Sets a chat's photo through the VK API in three chained steps. First, set asks
 * photos.getChatUploadServer for an upload URL. Next, SendBitmapToVK posts the local file to that
 * URL on a background thread. Finally, sendFile passes the upload server's reply to
 * messages.setChatPhoto and then calls LoadResult.onSuccess. The steps share the uploadUrl and
 * loadResult fields, so the upload may start only after set has stored the URL. Calling stop
 * clears the listener, which ends the chain before messages.setChatPhoto, but a request or upload
 * already running still finishes.
 */
package com.application.vfeed.section.messenger.chat_settings;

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

public class SetChatPhoto {
    /**
     * Written by set's success callback and read by SendBitmapToVK; each call to set replaces it.
     */
    private String uploadUrl;
    /**
     * Null after stop; each step checks or passes on the current value, not one captured when set
     * was first called.
     */
    private LoadResult loadResult;

    public void set(final String uri, final String chat_id, LoadResult loadResult) {
        this.loadResult = loadResult;
        VKRequest vkRequest = new VKRequest("photos.getChatUploadServer", VKParameters.from("chat_id", chat_id));
        vkRequest.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                try {
                    // A null or missing upload_url ends the chain with no upload and no callback.
                    if(!response.json.getJSONObject("response").isNull("upload_url")) {
                        uploadUrl = response.json.getJSONObject("response").getString("upload_url");
                        // uri is opened as a plain file path by SendBitmapToVK, not resolved as a
                        // content URI.
                        new SendBitmapToVK().execute(uri);
                    }
                } catch (JSONException e) {
                    Timber.e(e);
                }
            }

            @Override
            public void onError(VKError error) {
                // "code: 6" means too many requests per second; retry after a delay
                if(error.toString().contains("code: 6")){
                    new Handler().postDelayed(() -> {
                        set(uri, chat_id, SetChatPhoto.this.loadResult);
                    },1000);
                }

                // The base handler still runs for every error, including the ones that are
                // retried.
                super.onError(error);
            }
        });
    }

    public void stop(){
        this.loadResult = null;
    }

    public interface LoadResult {
        void onSuccess();
    }

    private void sendFile(final String file) {
        VKRequest vkRequest = new VKRequest("messages.setChatPhoto", VKParameters.from("file", file));
        vkRequest.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                // After stop the photo may already have changed on the server; only the
                // notification is dropped.
                if(loadResult!=null){
                    loadResult.onSuccess();
                }
            }

            @Override
            public void onError(VKError error) {
                // Same one-second retry on code 6 as in set, resending the same file string.
                if(error.toString().contains("code: 6")){
                    new Handler().postDelayed(() -> {
                        sendFile(file);
                    },1000);
                }

                super.onError(error);
            }
        });
    }

    /**
     * Non-static so it reads the outer uploadUrl and loadResult at the moment it runs.
     */
    public class SendBitmapToVK extends AsyncTask<String, String, List<String>> {
        @Override
        protected List<String> doInBackground(String... params) {
            List<String> response2 = null;
            try {
                File photo = new File(params[0]);
                MultipartUtility multipart = new MultipartUtility(uploadUrl, "utf-8");
                multipart.addFilePart("file", photo);
                // finish returns the reply as a list of lines; an IOException leaves the result
                // null, so onPostExecute does nothing.
                response2 = multipart.finish();
            } catch (IOException e) {
                Timber.e(e);
            }
            return response2;
        }

        @Override
        protected void onPostExecute(List<String> response2) {
            if (response2 != null) {
                String resp = "";
                // Lines are joined with no separator before parsing, so a reply split as
                // "{\"response\":" and "\"x\"}" becomes one JSON object.
                for (int i = 0; i < response2.size(); i++) {
                    resp += response2.get(i);
                }
                JSONObject json_attach;
                try {
                    json_attach = new JSONObject(resp);
                    // A reply with no "response" key, or a null one, ends the chain with no
                    // callback.
                    if(!json_attach.isNull("response")){
                        if(loadResult!=null){
                            sendFile(json_attach.getString("response"));
                        }
                    }

                } catch (JSONException e) {
                    Timber.e(e);
                }

            }
        }

    }
}
