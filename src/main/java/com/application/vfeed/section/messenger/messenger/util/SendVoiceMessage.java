/*
 * Sends a voice recording as a message document through three steps that run in order. It first
 * requests an upload URL for an audio message, then uploads the recording file by multipart POST
 * on a background thread, then saves the uploaded file as a document. Construction starts the
 * chain, each step starts the next one from its success path, and the sendResult callback receives
 * either the built AttachmentModel or an error signal. The UploadVM inner class and sendFile share
 * only that callback.
 */
package com.application.vfeed.section.messenger.messenger.util;

import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;

import com.application.vfeed.section.messenger.messenger.model.AttachmentModel;
import com.application.vfeed.utils.MultipartUtility;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class SendVoiceMessage {

    /**
     * Receives the outcome of the chain, and is passed on to the new instance when the first
     * request is retried.
     */
    private SendResult sendResult;

    public SendVoiceMessage(final SendResult sendResult) {

        Timber.d("SendVoiceMessage ");

        this.sendResult = sendResult;

        // The request runs as soon as the object is constructed, so the caller only supplies the
        // callback.
        VKRequest request = new VKRequest("docs.getMessagesUploadServer", VKParameters.from("type", "audio_message"));
        request.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                Timber.d("response " + response.json.toString());
                try {
                    if (!response.json.getJSONObject("response").isNull("upload_url")){
                        // The upload URL from the response is handed to the background upload
                        // task.
                        new UploadVM().execute(response.json.getJSONObject("response").getString("upload_url"));
                    }
                } catch (JSONException e) {
                    Timber.e(e);
                    sendResult.onError();
                }
            }

            @Override
            public void onError(VKError error) {
                super.onError(error);
                Timber.e(error.toString());
                // Error code 6 is detected by matching text. The request is retried by building a
                // new instance after 1000 ms, with no cap on attempts. Other errors are
                // reported through onError. The no-argument Handler needs a thread with a
                // Looper.
                if (error.toString().contains("code: 6")) {
                    new Handler().postDelayed(() -> new SendVoiceMessage(sendResult), 1000 );
                } else {
                    sendResult.onError();
                }
            }
        });

    }

    private class UploadVM extends AsyncTask<String, String, List<String>> {

        @Override
        protected List<String> doInBackground(String... strings) {

            // The recording is read from the fixed file 1.3gp at the root of external storage, so
            // it must be written there before this instance is created.
            File uploadFile1 = new File(Environment.getExternalStorageDirectory(), "/1.3gp");

            try {
                MultipartUtility multipart = new MultipartUtility(strings[0], "utf-8");
                multipart.addFilePart("file", uploadFile1);
                // finish returns the server response as a list of strings, which onPostExecute
                // joins.
                return multipart.finish();

            } catch (IOException ex) {
                Timber.e(ex);
                // Returning null tells onPostExecute the upload failed, and onPostExecute then
                // reports onError.
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<String> strings) {
            super.onPostExecute(strings);

            Timber.d("onPostExecute %s", strings);

            if (strings != null) {
                String jsonString = "";

                // The pieces are joined with no separators before being parsed as one JSON object.
                for (String s : strings
                        ) {
                    jsonString += s;
                }
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    // A response without "file" reports an error.
                    if (!jsonObject.isNull("file")) {
                        sendFile(jsonObject.getString("file"));
                    } else {
                        sendResult.onError();
                    }

                } catch (JSONException e) {
                    Timber.e(e);
                    sendResult.onError();
                }

            } else {
                sendResult.onError();
            }
        }
    }

    /**
     * Saves the uploaded file with docs.save and builds the attachment from the first saved entry.
     * That entry supplies the id and owner id, and its preview.audio_msg supplies the duration,
     * the waveform and link_ogg as docUrl. An empty response array or a missing field reports
     * onError.
     */
    private void sendFile (String file){
        VKRequest request = new VKRequest("docs.save", VKParameters.from("file", file));
        request.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                Timber.d("sendFile " + response.json.toString());
                try {
                    AttachmentModel attachmentModel = new AttachmentModel();

                    JSONArray jsonArray = response.json.getJSONArray("response");
                    if (jsonArray.length() > 0){
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        attachmentModel.setId(jsonObject.getString("id"));
                        attachmentModel.setOwnerId(jsonObject.getString("owner_id"));
                        attachmentModel.setOwnerId(jsonObject.getString("owner_id"));

                        JSONObject audioObject = jsonObject.getJSONObject("preview").getJSONObject("audio_msg");
                        attachmentModel.setDuration(audioObject.getInt("duration"));
                        attachmentModel.setWaveform(audioObject.getString("waveform"));
                        attachmentModel.setDocUrl(audioObject.getString("link_ogg"));
                        sendResult.onSuccess(attachmentModel);
                        Timber.d("onSuccess ");
                    }else {
                        sendResult.onError();
                        Timber.d("onError ");
                    }

                } catch (JSONException e) {
                    Timber.e(e);
                    sendResult.onError();
                }
            }

            @Override
            public void onError(VKError error) {
                super.onError(error);
                // docs.save failures are logged and reported through onError.
                Timber.e(error.toString());
                sendResult.onError();
            }
        });


    }

    /**
     * onSuccess receives the saved voice attachment; onError carries no detail, which is only
     * logged.
     */
    public interface SendResult {
        void onSuccess(AttachmentModel attachmentModel);
        void onError ();
    }
}
