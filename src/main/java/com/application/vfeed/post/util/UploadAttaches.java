/*
 * Starts uploads for a list of post attachments and writes each resulting attachment string back
 * into its model. Models with a type are sent to FileUploader as a doc, video or photo. Models
 * without a type are decoded from a local file, shown as a preview bitmap and uploaded through
 * UploadPhoto. Each finished upload calls UploadResult with the whole list. The subscriptions
 * field is shared with FileUploader and with uploadDoc, and each upload call resets it.
 */
package com.application.vfeed.post.util;

import android.graphics.Bitmap;
import android.os.Handler;

import com.application.vfeed.VKinit;
import com.application.vfeed.post.AttachmentModel;
import com.application.vfeed.section.docs.FileUploader;
import com.application.vfeed.utils.AccessToken;
import com.application.vfeed.utils.UploadPhoto;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;
import com.vk.sdk.api.docs.VKUploadDocRequest;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;

import timber.log.Timber;

public class UploadAttaches {

    /**
     * Both injected fields are filled by the app component in the constructor, before any upload
     * method can run.
     */
    @Inject
    AccessToken accessToken;
    @Inject
    FileUploader fileUploader;
    /**
     * Holds the VK requests in flight. It is handed to FileUploader, and uploadDoc appends to it.
     * Each uploadSync or uploadAsync call replaces it.
     */
    private List<VKRequest> subscriptions = new ArrayList<>();

    public UploadAttaches(){
        VKinit.getAppComponent().inject(this);
    }

    /**
     * Uses the caller's list as it is and passes no CompositeDisposable. The subscriptions field
     * is set to null.
     */
    public void uploadSync (ArrayList<AttachmentModel> data, UploadResult uploadResult){
        subscriptions=null;
        upload(null, data, uploadResult);
    }

    /**
     * Keeps the caller's request list and works on a shallow copy of data. Callbacks check
     * membership against the copy, but setAttachment still changes the same model objects the
     * caller holds.
     */
    public void uploadAsync(List<VKRequest> subscriptions, ArrayList<AttachmentModel> data, UploadResult uploadResult){
        this.subscriptions = subscriptions;
        CompositeDisposable compositeDisposable = new CompositeDisposable();
        upload(compositeDisposable, new ArrayList<>(data), uploadResult);
    }

    private void upload(CompositeDisposable compositeDisposable,
                        ArrayList<AttachmentModel> data, UploadResult uploadResult) {
        // Walks by index because the video and photo branches read their URL from the current
        // entry.
        for (int i=0; i<data.size(); i++) {
            AttachmentModel model = data.get(i);
            if (model == null) continue;
            if(model!=null && model.getType() != null) {
                switch (model.getType()) {
                    case "doc":
                        // Models that already hold an attachment are skipped, so a repeated call
                        // only uploads pending items.
                        if (model.getAttachment() != null) continue;
                        // The callback looks the model up again, because it may have been removed
                        // or moved during the upload.
                        fileUploader.uploadDoc(compositeDisposable, subscriptions,  model, accessToken.getCurrentUserToken(), attachment -> {
                            int docIndex = data.indexOf(model);
                            if (docIndex > -1) {
                                data.get(docIndex).setAttachment(attachment);
                                uploadResult.onUpdateAdapter(data);
                            }
                        });
                        break;
                    // Video uploads follow the same rule as docs: skip if already attached, and
                    // write back only if the model is still in the list.
                    case "video":
                        if (model.getAttachment() != null) continue;
                        int videoIndex = i;
                        fileUploader.uploadVideo(compositeDisposable, subscriptions,  data.get(videoIndex).getUrl(), accessToken.getCurrentUserToken(), attachment -> {
                            // Any failure inside the callback is logged and not thrown, so the
                            // other uploads carry on.
                            try {
                                if (data.indexOf(model) > -1) {
                                    model.setAttachment(attachment);
                                    uploadResult.onUpdateAdapter(data);
                                }
                            }catch (Exception e){
                                Timber.e(e);
                            }

                        });
                        break;
                    // Location entries carry no file and are never uploaded.
                    case "location_id":
                        continue;
                    // Any other non-null type is uploaded as a photo.
                    default:
                        if (model.getAttachment() != null) continue;
                        int photoIndex = i;
                        fileUploader.uploadPhoto(compositeDisposable, subscriptions, data.get(photoIndex).getUrl(), accessToken.getCurrentUserToken(), attachment -> {
                            try {
                                if (data.indexOf(model) > -1) {
                                    model.setAttachment(attachment);
                                    uploadResult.onUpdateAdapter(data);
                                }
                            }catch (Exception e){
                                Timber.e(e);
                            }

                        });
                }
            } else if(model!=null){
                Bitmap bitmap = getBitmap(model.getUrl());
                if (bitmap != null) {
                    data.get(data.indexOf(model)).setImageBitmap(bitmap);
                    // The adapter is told first so the decoded preview shows before the upload
                    // ends.
                    uploadResult.onUpdateAdapter(data);
                    new UploadPhoto().async(bitmap, new UploadPhoto.Progress() {
                        @Override
                        public void progress(long progress) {
                        }

                        @Override
                        public void onComplete(String attachment, Bitmap image) {
                            if (data.indexOf(model) > -1) {
                                data.get(data.indexOf(model)).setAttachment(attachment);
                                // The preview bitmap is dropped once the attachment string is
                                // stored.
                                data.get(data.indexOf(model)).setImageBitmap(null);
                                uploadResult.onUpdateAdapter(data);
                            }
                        }
                    });
                }
            }
        }
    }

    private Bitmap getBitmap(String strUri){
        return new DecodeURI().decode(strUri);
    }

    /**
     * Called after each single item changes, always with the whole list rather than the changed
     * item.
     */
    public interface UploadResult{
        void onUpdateAdapter(ArrayList<AttachmentModel> data);

    }

    /**
     * Uploads a file as a VK document. On success it builds "doc" + owner_id + "_" + id from the
     * first response element, so owner_id 5 and id 7 give "doc5_7". That string goes to
     * progress.onComplete with no image.
     */
    private void uploadDoc(final File file, final UploadPhoto.Progress progress){
        VKRequest request = new VKUploadDocRequest(file);
        request.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onProgress(VKRequest.VKProgressType progressType, final long bytesLoaded, final long bytesTotal) {
                progress.progress(bytesLoaded / bytesTotal);
                super.onProgress(progressType, bytesLoaded, bytesTotal);
            }

            @Override
            public void onComplete(VKResponse response) {
                try {
                    JSONArray jsonArray = response.json.getJSONArray("response");
                    String att = "doc"+jsonArray.getJSONObject(0).getString("owner_id")+"_"+jsonArray.getJSONObject(0).getString("id");
                    progress.onComplete(att, null);

                } catch (JSONException e) {
                    Timber.e(e);
                }

                super.onComplete(response);
            }

            @Override
            public void onError(VKError error) {
                // Retry after a second on error code 6
                if(error.toString().contains("code: 6")){
                    // The retry builds a new request with the same file and listener, which is
                    // added to subscriptions again. The Handler posts on the looper of the current
                    // thread.
                    new Handler().postDelayed(() -> uploadDoc(file, progress), 1000);

                }
                super.onError(error);
            }
        });

        // The request is recorded so the holder of the shared list can track it.
        subscriptions.add(request);

    }

}
