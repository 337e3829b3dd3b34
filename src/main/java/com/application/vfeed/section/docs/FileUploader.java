/*
 * Uploads local files and content Uris (documents, photos and videos) to the VK API and reports
 * the resulting attachment string or id through a callback. Each upload runs the same chain: ask
 * the Repo for an upload URL, post the file as multipart form data to that URL, read one key from
 * the JSON reply, and for documents and photos pass it on to a save method. When a
 * CompositeDisposable is given, the URL request runs on RxJava's io scheduler and the post runs in
 * a SendFileToVK AsyncTask. When it is null, photos and videos use blocking Repo calls and a
 * synchronous post on the calling thread. Content Uris for documents are first copied into a file
 * in external storage, because the upload needs a file path.
 */
package com.application.vfeed.section.docs;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import com.application.repo.Repo;
import com.application.repo.model.uimodel.upload.UploadUrlResponse;
import com.application.vfeed.post.AttachmentModel;
import com.application.vfeed.utils.MultipartUtility;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class FileUploader
{
    /**
     * Receives one string: an upload URL, an uploaded file token, a video id or a saved attachment
     * such as "doc123_456", depending on the step that calls it.
     */
    public interface OnUrlLoadResult
    {
        void onSuccess(String url);
    }
    /**
     * Receives the three values from a photo upload reply, all of which a photo save request
     * needs.
     */
    public interface OnPhotoUrlLoadResult
    {
        void onSuccess(String photo, String hash, String server);
    }

    /**
     * Supplies the upload-server URLs, in reactive form and as blocking calls.
     */
    private final Repo repo;
    /**
     * Used only for its ContentResolver, to read names, paths and bytes behind content Uris.
     */
    private final Context context;

    public FileUploader(Repo repo, Context context)
    {
        this.repo = repo;
        this.context = context;
    }

    /**
     * Copies the content behind the attachment's Uri into a file, records that file's path,
     * extension and size on the AttachmentModel, then uploads it and calls docs.save. It does
     * nothing more if the copy fails. The final callback gets a "doc<owner_id>_<id>" string.
     */
    public void uploadDoc(CompositeDisposable compositeDisposable, List<VKRequest> request,
                          AttachmentModel attach, String group_id, OnUrlLoadResult onUrlLoadResult)
    {
        Uri uri = attach.getUri();
        String name = queryName(context.getContentResolver(), uri);
        // A display name with no dot gets ".jpg" appended, so "scan" is uploaded and saved under
        // the title "scan.jpg", while "notes.txt" stays as it is.
        String title = !name.contains(".") ? name + ".jpg" : name;

        File temp = createTempFile(title);
        // saveContentToFile returns null on any failure and true on success, so null is the only
        // failure signal checked here.
        if ( saveContentToFile(uri, temp) == null )
        {
            return;
        }

        String path = temp.getAbsolutePath();
        // These fields are set before the network calls start, so the model points at the local
        // copy even if the upload later fails.
        attach.setUrl(temp.getAbsolutePath());
        attach.setExt(getExt(title));
        attach.setSize(temp.length());
        attach.setAttachment("");

        // Chain: the upload URL arrives on the main thread, the AsyncTask posts the file under the
        // "file" field, and the returned "file" token goes to saveDocVK together with the same
        // title.
        getDocUploadUrl(compositeDisposable, group_id, uploadUrl ->
            new SendFileToVK(SendFileToVK.TYPE_DOC, attachment ->
                saveDocVK(request, attachment, title, onUrlLoadResult)).execute(path, uploadUrl));
    }

    /**
     * Same document flow as the AttachmentModel overload, but only copies and uploads; it records
     * nothing about the file.
     */
    void uploadDoc(CompositeDisposable compositeDisposable, List<VKRequest> request,
                          Uri dataUri, String group_id, OnUrlLoadResult onUrlLoadResult)
    {
        String name = queryName(context.getContentResolver(), dataUri);
        String title = !name.contains(".") ? name + ".jpg" : name;

        File temp = createTempFile(title);
        if ( saveContentToFile(dataUri, temp) == null )
        {
            return;
        }

        String path = temp.getAbsolutePath();

        getDocUploadUrl(compositeDisposable, group_id, uploadUrl ->
                new SendFileToVK(SendFileToVK.TYPE_DOC, attachment ->
                        saveDocVK(request, attachment, title, onUrlLoadResult)).execute(path, uploadUrl));
    }

    /**
     * A non-null CompositeDisposable selects the async path, which saves with photos.saveWallPhoto
     * and adds the request to the list. A null one selects the blocking path on the calling
     * thread, which saves with photos.saveMessagesPhoto and ignores the request list.
     */
    public void uploadPhoto(CompositeDisposable compositeDisposable, List<VKRequest> request,
                            String path, String group_id, OnUrlLoadResult onUrlLoadResult)
    {
        if ( compositeDisposable != null )
        {
            // The photo-type SendFileToVK calls back with photo, hash and server. The lambda
            // reorders them to match savePhotoVKAsync's parameters, which take server before hash.
            getPhotoUploadUrlAsync(compositeDisposable, group_id, uploadUrl ->
                new SendFileToVK(SendFileToVK.TYPE_PHOTO, (photo, hash, server) ->
                    savePhotoVKAsync(request, photo, server, hash, onUrlLoadResult)).execute(path,
                    uploadUrl));
        }
        else
        {
            getPhotoUploadUrlSync(group_id, uploadUrl ->
                    sendFileToVkSync(path, uploadUrl, SendFileToVK.TYPE_PHOTO, (photo, hash, server) ->
                        savePhotoVKSync(photo, server, hash, onUrlLoadResult)));
        }
    }

    /**
     * Video uploads have no save step: the callback receives the "video_id" value from the upload
     * reply directly. This overload needs a real file path from MediaStore, and it passes false as
     * isPrivate.
     */
    public void uploadVideo(CompositeDisposable compositeDisposable, List<VKRequest> request,
                            Uri uri, String group_id, OnUrlLoadResult onUrlLoadResult)
    {
        String path = getRealPathFromURI(uri);
        // No matching row, or a provider that returns no cursor, leaves path null. The upload is
        // then dropped after logging.
        if ( path == null )
        {
            Timber.e("No local path for video %s", uri);
            return;
        }
        String name = getVideoName(path);
        if ( compositeDisposable != null )
        {
            getVideoUploadUrlAsync(compositeDisposable, group_id, name, false,
                    uploadUrl -> new SendFileToVK(SendFileToVK.TYPE_VIDEO,
                            onUrlLoadResult).execute(path, uploadUrl));
        }
        else
        {
            getVideoUploadUrlSync(group_id, name, false, uploadUrl ->
                    sendFileToVkSync(path, uploadUrl, SendFileToVK.TYPE_VIDEO, onUrlLoadResult));
        }
    }

    /**
     * Same video flow for a plain file path, except that it passes true as isPrivate.
     */
    public void uploadVideo(CompositeDisposable compositeDisposable, List<VKRequest> request,
                            String path, String group_id, OnUrlLoadResult onUrlLoadResult)
    {
        File file = new File(path);
        // Makes a relative path absolute before it is used both for the name and for the upload.
        String absolutePath = file.getAbsolutePath();
        String name = getVideoName(absolutePath);

        if ( compositeDisposable != null )
        {
            getVideoUploadUrlAsync(compositeDisposable, group_id, name, true,
                    uploadUrl -> new SendFileToVK(SendFileToVK.TYPE_VIDEO, onUrlLoadResult).execute(
                            absolutePath, uploadUrl));
        }
        else
        {
            getVideoUploadUrlSync(group_id, name, true, uploadUrl ->
                    sendFileToVkSync(absolutePath, uploadUrl, SendFileToVK.TYPE_VIDEO, onUrlLoadResult));
        }
    }

    /**
     * Returns the text after the first dot, but only when the dot is not the first character and
     * at least two characters follow it. Otherwise it returns the input unchanged. Examples:
     * "report.pdf" has its dot at 6 and length 10, so 6 < 8 and it returns "pdf". "a.tar.gz"
     * returns "tar.gz". "x.c" has its dot at 1 and length 3, so 1 < 1 fails and it returns "x.c".
     */
    private String getExt(String fileName)
    {
        if ( fileName != null && !fileName.isEmpty() )
        {
            int dotPost = fileName.indexOf(".");
            if ( dotPost > 0 && dotPost < fileName.length() - 2 )
            {
                fileName = fileName.substring(dotPost + 1);
            }
        }

        return fileName;
    }

    /**
     * Queries the Uri and reads the MediaStore DATA column of the first row. getColumnIndexOrThrow
     * throws IllegalArgumentException if the provider has no such column.
     */
    private String getRealPathFromURI(Uri contentUri)
    {
        Cursor cursor = context.getContentResolver().query(contentUri, null, null,
                null, null);
        if ( cursor == null )
        {
            return null;
        } else
        {
            String path = null;
            if ( cursor.moveToFirst() )
            {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                path = cursor.getString(column_index);
            }
            // Closed on both the empty and the non-empty branch before returning.
            cursor.close();
            return path;
        }
    }

    /**
     * Reads the OpenableColumns.DISPLAY_NAME of the first row that the provider returns for the
     * Uri.
     */
    private String queryName(ContentResolver resolver, Uri uri)
    {
        Cursor returnCursor =
                resolver.query(uri, null, null, null, null);
        int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        returnCursor.moveToFirst();
        String name = returnCursor.getString(nameIndex);
        returnCursor.close();
        return name;
    }

    /**
     * getName keeps only the last path segment, so a name like "a/b.pdf" still lands directly in
     * the external storage root as "b.pdf".
     */
    private File createTempFile(String fileName)
    {
        return new File(Environment.getExternalStorageDirectory(), new File(fileName).getName());
    }

    /**
     * Streams every byte from the Uri's input stream into the file with Okio. It returns true on
     * success and null, not false, when opening or copying throws.
     */
    private Boolean saveContentToFile(Uri uri, File file)
    {
        BufferedSource source = null;
        BufferedSink sink = null;
        try
        {
            source =
                    Okio.buffer(Okio.source(context.getContentResolver().openInputStream(uri)));
            sink = Okio.buffer(Okio.sink(file));

            sink.writeAll(source);
            // Closing here flushes the sink's buffer into the file, so a write error surfaces
            // inside the try before success is reported. The finally block then closes both ends
            // whether the copy succeeded or not.
            sink.close();
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
            return null;
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return null;
        }
        finally
        {
            closeQuietly(source);
            closeQuietly(sink);
        }

        return true;
    }

    /**
     * Closes the resource if it is non-null and swallows any IOException, so cleanup in a finally
     * block cannot replace the original result.
     */
    private static void closeQuietly(Closeable closeable)
    {
        if ( closeable != null )
        {
            try
            {
                closeable.close();
            }
            catch (IOException ignored)
            {
            }
        }
    }

    /**
     * Fetches the document upload URL on the io scheduler and delivers it on the main thread. A
     * reply without a response logs its error message, and stream errors go to Timber. Either way
     * the callback is not called. The subscription is added to the caller's CompositeDisposable,
     * so disposing that container drops the pending result.
     */
    private void getDocUploadUrl(CompositeDisposable compositeDisposable, String groupId, OnUrlLoadResult onUrlLoadResult)
    {
        compositeDisposable.add(repo.getDocUploadServer(groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uploadUrl ->
                {
                    if ( uploadUrl.getResponse() != null )
                    {
                        onUrlLoadResult.onSuccess(uploadUrl.getResponse().getUpload_url());
                    } else
                    {
                        Timber.e(uploadUrl.getError().getErrorMsg());
                    }
                }, Timber::e));
    }

    /**
     * Photo equivalent of getDocUploadUrl, with the same thread switch and error handling.
     */
    private void getPhotoUploadUrlAsync(CompositeDisposable compositeDisposable, String groupId, OnUrlLoadResult onUrlLoadResult)
    {
        compositeDisposable.add(repo.getPhotoUploadServerAsync(groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uploadUrl ->
                {
                    if ( uploadUrl.getResponse() != null )
                    {
                        onUrlLoadResult.onSuccess(uploadUrl.getResponse().getUpload_url());
                    } else
                    {
                        Timber.e(uploadUrl.getError().getErrorMsg());
                    }
                }, Timber::e));
    }

    /**
     * Blocking photo variant. It runs on the caller's thread and calls back before returning.
     */
    private void getPhotoUploadUrlSync(String groupId, OnUrlLoadResult onUrlLoadResult)
    {
        UploadUrlResponse uploadUrl = repo.getPhotoUploadServerSync(groupId);
        if ( uploadUrl.getResponse() != null )
        {
            onUrlLoadResult.onSuccess(uploadUrl.getResponse().getUpload_url());
        } else
        {
            Timber.e(uploadUrl.getError().getErrorMsg());
        }
    }

    /**
     * Video equivalent of getDocUploadUrl. The video name and isPrivate flag are sent along with
     * the group id.
     */
    private void getVideoUploadUrlAsync(CompositeDisposable compositeDisposable, String groupId,
                                        String videoName, boolean isPrivate, OnUrlLoadResult onUrlLoadResult)
    {
        compositeDisposable.add(repo.getVideoUploadServer(videoName, isPrivate, groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uploadUrl ->
                {
                    if ( uploadUrl.getResponse() != null )
                    {
                        onUrlLoadResult.onSuccess(uploadUrl.getResponse().getUpload_url());
                    } else
                    {
                        Timber.e(uploadUrl.getError().getErrorMsg());
                    }
                }, Timber::e));
    }

    /**
     * Blocking video variant. A null reply from the Repo is skipped without logging.
     */
    private void getVideoUploadUrlSync(String groupId, String videoName, boolean isPrivate,
                                       OnUrlLoadResult onUrlLoadResult)
    {
        UploadUrlResponse uploadUrl = repo.getVideoUploadServerSync(videoName, isPrivate, groupId);
        if ( uploadUrl != null )
        {
            if ( uploadUrl.getResponse() != null )
            {
                onUrlLoadResult.onSuccess(uploadUrl.getResponse().getUpload_url());
            } else
            {
                Timber.e(uploadUrl.getError().getErrorMsg());
            }
        }
    }

    /**
     * Takes the part after the last slash, then the part before the first dot, and returns "0"
     * when no usable name remains. Example: "/sdcard/DCIM/clip.mp4" gives "clip.mp4"; its dot is
     * at 4 > 1, so the result is "clip". "a.mp4", with its dot at 1, and "movie", with no dot,
     * both give "0".
     */
    private String getVideoName(String videoName)
    {
        if ( videoName != null && !videoName.isEmpty() )
        {
            int slashPosition = videoName.lastIndexOf("/");
            // The bound keeps a trailing slash from leaving an empty name.
            if ( slashPosition >= 0 && slashPosition < videoName.length() - 1 )
            {
                videoName = videoName.substring(slashPosition + 1);
            }

            int dotPost = videoName.indexOf(".");
            if ( dotPost > 1 )
            {
                return videoName.substring(0, dotPost);
            }
        }

        return "0";
    }

    /**
     * Overloads pass null for the unused callback, so the four-argument method knows which reply
     * shape to deliver.
     */
    private void sendFileToVkSync(String fileUri, String uploadUrl, int type,
                                  OnUrlLoadResult onUrlLoadResult)
    {
        sendFileToVkSync(fileUri, uploadUrl, type, onUrlLoadResult, null);
    }

    private void sendFileToVkSync(String fileUri, String uploadUrl, int type,
                                  OnPhotoUrlLoadResult onPhotoUrlLoadResult)
    {
        sendFileToVkSync(fileUri, uploadUrl, type, null, onPhotoUrlLoadResult);
    }

    /**
     * Synchronous counterpart of SendFileToVK's doInBackground plus onPostExecute, run entirely on
     * the caller's thread. Any exception, including network errors, is logged, and no callback is
     * made.
     */
    private void sendFileToVkSync(String fileUri, String uploadUrl, int type,
                                  OnUrlLoadResult onUrlLoadResult, OnPhotoUrlLoadResult onPhotoUrlLoadResult)
    {
        try
        {
            File file = new File(fileUri);
            MultipartUtility multipart = new MultipartUtility(uploadUrl, "utf-8");
            // The type picks the multipart field name that the upload server expects: "file",
            // "video_file" or "photo".
            switch (type)
            {
                case SendFileToVK.TYPE_DOC:
                    multipart.addFilePart("file", file);
                    break;

                case SendFileToVK.TYPE_VIDEO:
                    multipart.addFilePart("video_file", file);
                    break;

                case SendFileToVK.TYPE_PHOTO:
                    multipart.addFilePart("photo", file);
                    break;
            }

            // finish sends the request and returns the reply as a list of lines, which are joined
            // without separators into one JSON string.
            List<String> response = multipart.finish();
            if ( response != null )
            {
                String fullResponse = "";
                for (int i = 0; i < response.size(); i++)
                {
                    fullResponse += response.get(i);
                }

                try
                {
                    JSONObject jsonObject = new JSONObject(fullResponse);

                    String param = "";
                    // The same type picks the reply key to read: "file" for documents, "video_id"
                    // for videos and "photo" for photos.
                    switch (type)
                    {
                        case SendFileToVK.TYPE_DOC:
                            param = "file";
                            break;

                        case SendFileToVK.TYPE_VIDEO:
                            param = "video_id";
                            break;

                        case SendFileToVK.TYPE_PHOTO:
                            param = "photo";
                            break;
                    }

                    if ( !jsonObject.isNull(param) )
                    {
                        // A single-value callback takes precedence. The three-value photo callback
                        // fires only when "server" is also present, and it reads "hash" with
                        // getString, which throws JSONException if that key is missing.
                        if ( onUrlLoadResult != null )
                        {
                            onUrlLoadResult.onSuccess(jsonObject.getString(param));
                        }
                        else
                        {
                            if ( onPhotoUrlLoadResult != null &&
                                    !jsonObject.isNull("server") )
                            {
                                onPhotoUrlLoadResult
                                    .onSuccess(jsonObject.getString(param), jsonObject
                                            .getString("hash"), jsonObject
                                            .getString("server"));
                            }
                        }
                    }
                }
                catch (JSONException e)
                {
                    Timber.e(e);
                }
            }
        }
        catch (Exception e)
        {
            Timber.e(e);
        }
    }

    /**
     * Calls docs.save with the uploaded file token and title. The callback receives "doc" +
     * owner_id + "_" + id from the first element of the response array; for example owner_id 123
     * and id 456 give "doc123_456".
     */
    private void saveDocVK(List<VKRequest> request, String file, String title,
                           OnUrlLoadResult onUrlLoadResult)
    {
        VKRequest saveDocRequest = new VKRequest("docs.save", VKParameters.from("file", file,
                "title", title));
        saveDocRequest.executeWithListener(new VKRequest.VKRequestListener()
        {
            @Override
            public void onComplete(VKResponse response)
            {
                super.onComplete(response);
                try
                {
                    JSONArray jsonArray = response.json.getJSONArray("response");
                    String doc = "doc" + jsonArray.getJSONObject(0).getString("owner_id") + "_" +
                            jsonArray.getJSONObject(0).getString("id");

                    onUrlLoadResult.onSuccess(doc);
                }
                catch (Exception e)
                {
                    Timber.e(e);
                }
            }

            @Override
            public void onError(VKError error)
            {
                super.onError(error);
            }
        });

        // The request is appended after it has been started, so the caller's list holds every save
        // request this class has issued for it.
        request.add(saveDocRequest);
    }

    /**
     * Saves an uploaded photo with photos.saveWallPhoto and reports "photo<owner_id>_<id>" from
     * the first response element. It is built the same way as saveDocVK.
     */
    private void savePhotoVKAsync(List<VKRequest> request, String photo, String server,
                                  String hash, OnUrlLoadResult onUrlLoadResult)
    {
        VKRequest saveDocRequest = new VKRequest("photos.saveWallPhoto",
                VKParameters.from("photo", photo,
                "server", server,
                "hash", hash));

        saveDocRequest.executeWithListener(new VKRequest.VKRequestListener()
        {
            @Override
            public void onComplete(VKResponse response)
            {
                super.onComplete(response);
                try
                {
                    JSONArray jsonArray = response.json.getJSONArray("response");
                    String doc = "photo" + jsonArray.getJSONObject(0).getString("owner_id") + "_" +
                            jsonArray.getJSONObject(0).getString("id");

                    onUrlLoadResult.onSuccess(doc);
                } catch (Exception e)
                {
                    Timber.e(e);
                }
            }

            @Override
            public void onError(VKError error)
            {
                super.onError(error);
            }
        });

        request.add(saveDocRequest);
    }

    /**
     * Blocking save used when no CompositeDisposable is given. It calls photos.saveMessagesPhoto
     * through executeSyncWithListener, so the callback runs before this method returns. The
     * request is not added to any list.
     */
    private void savePhotoVKSync(String photo, String server, String hash,
                                 OnUrlLoadResult onUrlLoadResult)
    {
        Timber.d("savePhotoVK %s", server);
        VKRequest saveDocRequest = new VKRequest("photos.saveMessagesPhoto",
                VKParameters.from("photo", photo,
                        "server", server,
                        "hash", hash));

        saveDocRequest.executeSyncWithListener(new VKRequest.VKRequestListener()
        {
            @Override
            public void onComplete(VKResponse response)
            {
                super.onComplete(response);
                Timber.d("savePhotoVK response %s", response.json.toString());
                try
                {
                    JSONArray jsonArray = response.json.getJSONArray("response");
                    String doc = "photo" + jsonArray.getJSONObject(0).getString("owner_id") + "_" +
                            jsonArray.getJSONObject(0).getString("id");

                    onUrlLoadResult.onSuccess(doc);
                } catch (Exception e)
                {
                    Timber.d("savePhotoVK error %s", e.toString());
                    Timber.e(e);
                }
            }

            @Override
            public void onError(VKError error)
            {
                super.onError(error);
                Timber.d("savePhotoVK error %s", error.toString());
            }
        });
    }

    /**
     * Background multipart upload for the async paths. execute takes the local file path followed
     * by the upload URL. doInBackground posts the file, and onPostExecute parses the reply and
     * fires the callback on the UI thread.
     */
    private class SendFileToVK extends AsyncTask<String, String, List<String>>
    {
        /**
         * Type codes are shared with sendFileToVkSync and choose both the form field and the reply
         * key.
         */
        static final int TYPE_DOC = 0;
        static final int TYPE_VIDEO = 1;
        static final int TYPE_PHOTO = 2;

        /**
         * Each constructor sets exactly one of these two callbacks and leaves the other null,
         * which tells onPostExecute which reply shape to deliver.
         */
        private OnUrlLoadResult onUrlLoadResult;
        private OnPhotoUrlLoadResult onPhotoUrlLoadResult;
        private final int type;

        SendFileToVK(int type, OnUrlLoadResult onUrlLoadResult)
        {
            this.onUrlLoadResult = onUrlLoadResult;
            this.type = type;
        }

        SendFileToVK(int type, OnPhotoUrlLoadResult onPhotoUrlLoadResult)
        {
            this.onPhotoUrlLoadResult = onPhotoUrlLoadResult;
            this.type = type;
        }


        /**
         * Expects exactly two arguments: the file path at index 0 and the upload URL at index 1.
         * An IOException is logged, and the method returns null.
         */
        @Override
        protected List<String> doInBackground(String... URL)
        {
            File file = new File(URL[0]);
            String uploadUrl = URL[1];
            try
            {
                MultipartUtility multipart = new MultipartUtility(uploadUrl, "utf-8");
                switch (type)
                {
                    case TYPE_DOC:
                        multipart.addFilePart("file", file);
                        break;

                    case TYPE_VIDEO:
                        multipart.addFilePart("video_file", file);
                        break;

                    case TYPE_PHOTO:
                        multipart.addFilePart("photo", file);
                        break;
                }

                // Returns the reply lines unparsed, leaving the JSON handling to the UI thread.
                return multipart.finish();
            }
            catch (IOException e)
            {
                Timber.e(e);
            }

            return null;
        }

        /**
         * A null result from a failed upload is ignored silently. Otherwise the reply lines are
         * joined into one JSON string, and the key chosen by the type is forwarded to whichever
         * callback is set.
         */
        @Override
        protected void onPostExecute(List<String> result)
        {
            if ( result != null )
            {
                String fullResponse = "";
                for (int i = 0; i < result.size(); i++)
                {
                    fullResponse += result.get(i);
                }

                try
                {
                    JSONObject jsonObject = new JSONObject(fullResponse);

                    String param = "";
                    switch (type)
                    {
                        case TYPE_DOC:
                            param = "file";
                            break;

                        case TYPE_VIDEO:
                            param = "video_id";
                            break;

                        case TYPE_PHOTO:
                            param = "photo";
                            break;
                    }

                    if ( !jsonObject.isNull(param) )
                    {
                        if ( onUrlLoadResult != null )
                        {
                            onUrlLoadResult.onSuccess(jsonObject.getString(param));
                        }
                        else
                        {
                            // The photo callback needs "server" to be non-null. "hash" is read
                            // with getString, so a missing "hash" throws JSONException and is only
                            // logged.
                            if ( onPhotoUrlLoadResult != null &&
                                !jsonObject.isNull("server") )
                            {
                                onPhotoUrlLoadResult
                                    .onSuccess(jsonObject.getString(param), jsonObject
                                        .getString("hash"), jsonObject
                                        .getString("server"));
                            }
                        }
                    }
                }
                catch (JSONException e)
                {
                    Timber.e(e);
                }
            }
        }
    }
}
