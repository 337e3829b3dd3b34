/*
 * Runs a bottom-sheet picker that gathers attachments for a post: recent device videos and images,
 * the user's documents, photos, videos and GIF documents from the VK API, plus poll, place and bot
 * actions. The tag given to show picks the mode, and setupDialog then builds the view through
 * initUI. Each tab icon's colour filter marks the selected tab. Selecting a tab loads a first page
 * through GetData or a get* request, and setAdapter builds a horizontal list that tracks the
 * selection and fetches more pages on scroll. Results go to the FragmentResult set by getResult.
 * Every VK request is registered so that onDestroy can cancel it.
 */
package com.application.vfeed.post;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.repo.model.uimodel.Photo;
import com.application.repo.model.uimodel.Size;
import com.application.vfeed.R;
import com.application.vfeed.post.adapters.AdapterDialog;
import com.application.vfeed.post.poll.PollCreateActivity;
import com.application.vfeed.post.upoad_viewer_editer.viewer.IntentAttachmentsModel;
import com.application.vfeed.post.upoad_viewer_editer.viewer.ViewPagerActivity;
import com.application.vfeed.post.util.DurationChange;
import com.application.vfeed.post.util.Load;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.EndlessRecyclerViewScrollListener;
import com.application.vfeed.utils.UploadPhoto;
import com.application.vfeed.utils.Variables;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.innahema.collections.query.queriables.Queryable;
import com.vk.sdk.api.VKApiConst;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class AttachmentDialogFragment extends BottomSheetDialogFragment {
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Holds every request made by getDocs, getPhotos, getVideos and getGif, including delayed
     * retries. Nothing is ever removed, so onDestroy cancels all of them at once.
     */
    private List<VKRequest> vkRequests = new ArrayList<>();
    public void registerSubscription(VKRequest request) {
        vkRequests.add(request);
    }

    /**
     * Disposables added here live until onDestroy disposes the composite. Under RxJava's rules,
     * anything added after that is disposed at once.
     */
    public void registerSubscription(@Nonnull Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    public CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }

    /**
     * Replaced each time setAdapter runs, so loadMore and setChecked always act on the adapter of
     * the tab shown most recently.
     */
    private AdapterDialog adapter;
    private FragmentResult fragmentResult;
    private View contentView;
    /**
     * Supplied by setData. When it is non-null, gallery mode shows this list instead of querying
     * MediaStore. Lambda parameters and a GetData field use the same name and shadow it inside
     * their bodies.
     */
    private ArrayList<AttachmentModel> attachmentModels;
    /**
     * Assigned only in the show listener set in onCreateDialog, so it is null until the dialog has
     * been shown.
     */
    public BottomSheetBehavior bottomSheetBehavior;
    /**
     * Set in show from the tag and read later by setupDialog and initUI, which pick the layout
     * mode from them.
     */
    private boolean isBotInit, isLocDisable;
    /**
     * Paging offset shared by all tabs. setAdapter resets it, and loadMore advances it.
     */
    private int offset;
    /**
     * These are constant variables because they are final and initialised with literals, which
     * lets the switch in setAdapter use them as case labels.
     */
    private final String GALLERY = "gallery";
    private final String PHOTOS = "photos";
    private final String VIDEOS = "videos";
    private final String GIF = "gif";
    private final String DOC = "doc";
    /**
     * Latest selection reported by the adapter. It starts empty rather than null, so sending with
     * nothing picked still passes an empty list.
     */
    private ArrayList<AttachmentModel> modelsResult = new ArrayList<>();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing and cancelling here stops pending work from calling back into a destroyed
        // fragment.
        compositeDisposable.dispose();
        for (VKRequest item : vkRequests) {
            item.cancel();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // The flags are set after super.show commits the transaction, and setupDialog reads
            // them when the dialog is built. A null tag throws inside the try and is only logged.
            super.show(manager, tag);

            if (tag.equals("botInit"))
                isBotInit = true;
            if (tag.equals("locDisable"))
                isLocDisable = true;
        } catch (RuntimeException e) {
            Timber.e(e);
        }
    }

    public void setData(ArrayList<AttachmentModel> attachmentModels) {
        this.attachmentModels = attachmentModels;
    }

    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                // Hiding the sheet by swiping dismisses the whole fragment, not just the sheet.
                dismiss();
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
        }
    };

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        try {
            // On OutOfMemoryError, contentView stays null. The app relaunches through the code
            // below, and setupDialog returns early.
            contentView = View.inflate(getContext(), R.layout.add_attachment_controller_view, null);
        } catch (OutOfMemoryError e) {
            Timber.e(e);
            // Relaunch the app when the layout cannot be inflated
            Context context = DisplayMetrics.getContext();
            Intent mStartActivity = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // CLEAR_TOP makes the relaunched launcher activity clear the activities above it in
            // the task, if it is already in the stack.
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mStartActivity);
        }
        // Clearing these two flags lets the dialog window take focus and work with the soft
        // keyboard.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        // Only reached as null after the OutOfMemoryError path, so the dialog is left without
        // content.
        if (contentView == null)
            return;

        dialog.setContentView(contentView);
        // Casting the parent's LayoutParams assumes a CoordinatorLayout holds the content, as the
        // bottom sheet dialog provides. The sheet's behaviour is then found in those params.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }

        // initUI runs first because it registers the click listeners. botInit and locDisable only
        // change visibility and add the bot listener on top.
        initUI();

        if (isBotInit)
            botInit();

        if (isLocDisable)
            locDisable();
    }

    private void initUI() {

        // Default mode, with no special tag: the documents tab opens first, the device gallery row
        // is hidden and the poll action is offered.
        if (!isBotInit && !isLocDisable) {

            ImageView icPickerDoc = contentView.findViewById(R.id.ic_picker_doc);

            // A null colour filter means the tab is not selected. Assuming the layout sets no tint
            // on this icon, this branch runs on first setup.
            if (icPickerDoc.getColorFilter() == null) {
                getDocs(0, attachmentModels -> setAdapter(attachmentModels, "doc"));

                goneCircles();
                icPickerDoc.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorAccent));
            }

            contentView.findViewById(R.id.gallery_layout).setVisibility(View.GONE);
            contentView.findViewById(R.id.title_gallery).setVisibility(View.GONE);

            contentView.findViewById(R.id.poll_layout).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.poll_tv).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.ic_picker_poll).setOnClickListener(view -> {
                // Started from the fragment with POLL_RESULT, so the result comes back to this
                // fragment rather than the activity.
                startActivityForResult(new Intent(getActivity(), PollCreateActivity.class), Variables.POLL_RESULT);
                getDialog().dismiss();
            });
        } else {
            // Bot or location-disabled mode shows the device gallery, using the list from setData
            // when one was supplied.
            if (attachmentModels != null) {
                setAdapter(attachmentModels, GALLERY);
                adapter.setChecked();
            } else {
                new GetData(list -> setAdapter(list, GALLERY)).execute();
            }
        }


        // The first tap on an unselected tab clears the other tints, tints this icon and loads
        // gallery items. A tap on the already tinted icon opens the full gallery picker and closes
        // the sheet.
        contentView.findViewById(R.id.ic_picker_gallery).setOnClickListener(view -> {
            ImageView icPickerGallery = contentView.findViewById(R.id.ic_picker_gallery);

            if (icPickerGallery.getColorFilter() == null) {
                goneCircles();
                icPickerGallery.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorAccent));

                if (attachmentModels != null) {
                    setAdapter(attachmentModels, GALLERY);
                    adapter.setChecked();
                } else {
                    new GetData(list -> setAdapter(list, GALLERY)).execute();
                }
            } else {
                startActivityForResult(new Intent(getActivity(), AttachGalleryActivity.class), Variables.ATTACH_GALLERY_RESULT);
                getDialog().dismiss();
            }
        });

        // The gallery icon has no tint yet, so performClick takes the first branch. It tints the
        // icon and loads gallery items through the listener registered above.
        if (isBotInit || isLocDisable)
            contentView.findViewById(R.id.ic_picker_gallery).performClick();

        // Same two-tap pattern: select and load the first 20 documents, then a second tap opens
        // the full document picker.
        contentView.findViewById(R.id.ic_picker_doc).setOnClickListener(view -> {
            ImageView icPickerDoc = contentView.findViewById(R.id.ic_picker_doc);

            if (icPickerDoc.getColorFilter() == null) {
                getDocs(0, attachmentModels -> setAdapter(attachmentModels, DOC));

                goneCircles();
                icPickerDoc.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorAccent));
            } else {
                startActivityForResult(new Intent(getActivity(), AttachDocumentActivity.class), Variables.ATTACH_GALLERY_RESULT);
                getDialog().dismiss();
            }
        });

        // Same two-tap pattern for the user's photos. A repeat tap opens the full photo picker.
        contentView.findViewById(R.id.ic_picker_vk_photo).setOnClickListener(view -> {
            ImageView icPickerVkPhoto = contentView.findViewById(R.id.ic_picker_vk_photo);

            if (icPickerVkPhoto.getColorFilter() == null) {
                getPhotos(0, attachmentModels -> setAdapter(attachmentModels, PHOTOS));

                goneCircles();
                icPickerVkPhoto.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorAccent));
            } else {
                startActivityForResult(new Intent(getActivity(), AttachPhotoActivity.class), Variables.ATTACH_GALLERY_RESULT);
                getDialog().dismiss();
            }
        });

        contentView.findViewById(R.id.ic_picker_place).setOnClickListener(view -> {
            // Reports type 1 for the place action with the current selection. fragmentResult is
            // used without a null check, so getResult must be called before the user can tap here.
            fragmentResult.onResult(modelsResult, 1);
            getDialog().dismiss();
        });

        // Here the tint is applied before the request starts, while the photo and document tabs
        // request first. The visible result is the same.
        contentView.findViewById(R.id.ic_picker_vk_video).setOnClickListener(view -> {
            ImageView icPickerVkVideo = contentView.findViewById(R.id.ic_picker_vk_video);

            if (icPickerVkVideo.getColorFilter() == null) {
                goneCircles();
                icPickerVkVideo.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorAccent));

                getVideos(0, attachmentModels -> setAdapter(attachmentModels, VIDEOS));
            } else {
                startActivityForResult(new Intent(getActivity(), AttachVideoActivity.class), Variables.ATTACH_GALLERY_RESULT);
                getDialog().dismiss();
            }
        });
    }

    private void botInit() {
        contentView.findViewById(R.id.bot_text_view).setVisibility(View.VISIBLE);
        contentView.findViewById(R.id.bot_images_layout).setVisibility(View.VISIBLE);
        contentView.findViewById(R.id.bot_images_layout).setOnClickListener(v -> {
            // The bot action reports a null list with type 0, so the receiver cannot assume the
            // list is non-null for type 0.
            fragmentResult.onResult(null, 0);
            getDialog().dismiss();
        });
    }

    private void locDisable() {
        // Hides the place row so the type 1 result cannot be triggered in this mode.
        contentView.findViewById(R.id.place_layout).setVisibility(View.GONE);
        contentView.findViewById(R.id.place_tv).setVisibility(View.GONE);
    }

    /**
     * Clears the tint on the four tab icons so that only the icon tinted next reads as selected.
     */
    private void goneCircles() {
        ((ImageView) contentView.findViewById(R.id.ic_picker_gallery)).setColorFilter(null);
        ((ImageView) contentView.findViewById(R.id.ic_picker_doc)).setColorFilter(null);
        ((ImageView) contentView.findViewById(R.id.ic_picker_vk_photo)).setColorFilter(null);
        ((ImageView) contentView.findViewById(R.id.ic_picker_vk_video)).setColorFilter(null);
    }

    private void setAdapter(ArrayList<AttachmentModel> result, String type) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false);
        RecyclerView recyclerView = contentView.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(layoutManager);

        // A new adapter per call drops whatever the previous tab had selected. modelsResult only
        // changes on the next selection callback.
        adapter = new AdapterDialog(result);
        // Called with the adapter's current selection. It updates the badge count and switches the
        // button between send and cancel.
        adapter.setClickListener(attachmentModels1 -> {
            modelsResult = attachmentModels1;
            TextView buttonAtt = contentView.findViewById(R.id.button_attachment);
            TextView count = contentView.findViewById(R.id.count);
            RelativeLayout countLayout = contentView.findViewById(R.id.count_layout);
            if (modelsResult.size() > 0) {
                // For one to eight items the badge text shrinks to 12. From nine items on, it
                // keeps whatever size it already has.
                if (modelsResult.size() < 9)
                    count.setTextSize(12);
                buttonAtt.setText(R.string.send);
                count.setText(String.valueOf(modelsResult.size()));
                countLayout.setVisibility(View.VISIBLE);
            } else {
                buttonAtt.setText(R.string.cancel);
                countLayout.setVisibility(View.GONE);
            }
        });

        // Opens the full-screen viewer at index idx. Any runtime failure, such as a detached
        // activity, is only logged.
        adapter.setImageClickListener((attachmentModels, idx) -> {
            try {
                Intent intent = new Intent(getActivity(), ViewPagerActivity.class);

                IntentAttachmentsModel intentAttachmentsModel = new IntentAttachmentsModel();
                intentAttachmentsModel.setAttachmentModels(attachmentModels);

                Bundle bundle = new Bundle();
                bundle.putSerializable("upload_viewer_images", intentAttachmentsModel);
                bundle.putInt("id", idx);

                intent.putExtras(bundle);
                // Started through the host activity, so UPLOAD_VIEWER_RESULT is delivered to the
                // activity, not to this fragment.
                getActivity().startActivityForResult(intent, Variables.UPLOAD_VIEWER_RESULT);
                getDialog().dismiss();
            } catch (RuntimeException e) {
                Timber.e(e);
            }
        });


        // The dialog closes first and the selection is reported as type 0. With nothing picked
        // this is an empty list, because modelsResult starts empty.
        contentView.findViewById(R.id.button_Layout).setOnClickListener(view -> {
            getDialog().dismiss();
            if (modelsResult != null && fragmentResult != null)
                fragmentResult.onResult(modelsResult, 0);
        });
        recyclerView.setAdapter(adapter);
        // The first page was requested at offset 0 with up to 20 items, so the next page starts at
        // 20. loadMore then adds 20 per non-empty page.
        offset = 20;
        // Removes the listener left by the previous tab, so scrolling cannot append pages of
        // another type to this list.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // Only the photo, video and GIF lists page. The document and gallery lists have no
                // case here and never load more.
                switch (type) {
                    case PHOTOS:
                        getPhotos(offset, attachmentModels -> loadMore(result, attachmentModels));
                        break;
                    case VIDEOS:
                        getVideos(offset, attachmentModels -> loadMore(result, attachmentModels));
                        break;
                    case GIF:
                        getGif(offset, attachmentModels -> loadMore(result, attachmentModels));
                        break;
                }
            }
        });
    }

    /**
     * Stops on a null or empty page so the offset does not run past the end. The offset grows by
     * 20 whatever the page size, so pages of 20 and then 7 items move it from 20 to 40 to 60. The
     * new page goes to addData, which appends it to the list the adapter was built with.
     */
    private void loadMore(ArrayList<AttachmentModel> result, ArrayList<AttachmentModel> models) {
        if (result == null || models == null) return;
        if (!(result.size() > 0 && models.size() > 0)) return;

        offset += 20;

        adapter.addData(models);
    }

    /**
     * Must be called before the user taps place or bot, because those listeners call
     * fragmentResult without a null check.
     */
    public void getResult(FragmentResult fragmentResult) {
        this.fragmentResult = fragmentResult;
    }

    /**
     * Reads device media on a background thread and hands the merged, newest-first list to the
     * Load callback on the main thread.
     */
    private class GetData extends AsyncTask<Boolean, Boolean, Boolean> {

        private ArrayList<AttachmentModel> models = new ArrayList<>();
        private Load load;
        /**
         * This field shadows the fragment's attachmentModels, so onPostExecute delivers this
         * sorted list, not the one from setData.
         */
        ArrayList<AttachmentModel> attachmentModels = new ArrayList<>();

        public GetData(Load load) {
            this.load = load;
        }

        @Override
        protected Boolean doInBackground(Boolean... booleans) {
            try {
                // DATA gives the file path, DATE_TAKEN gives the sort key, and DURATION gives the
                // length in milliseconds.
                String[] projection = new String[]{MediaStore.Video.VideoColumns.DATA, MediaStore.Video.VideoColumns.DATE_TAKEN, MediaStore.Video.Media.DURATION};

                // getActivity returns null once the fragment is detached, so the query is skipped
                // and nothing is delivered.
                if (!isAdded()) return false;

                Cursor cursor = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Video.VideoColumns.DATE_TAKEN + " DESC");
                boolean videosLoaded = false;
                boolean loaded = true;
                if (cursor != null) {
                    try {
                        cursor.moveToFirst();
                        // Reads at most the 100 newest videos. With 150 videos the loop stops at
                        // index 99, and with 30 it reads all 30.
                        for (int i = 0; i < (cursor.getCount() > 100 ? 100 : cursor.getCount()); i++) {
                            cursor.moveToPosition(i);
                            int dateColumn = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATE_TAKEN);
                            int dataColumn = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA);
                            int durationColumnIndex = cursor.getColumnIndex(MediaStore.Video.Media.DURATION);

                            models.add(new AttachmentModel());
                            // The url holds the file path as parsed and re-serialised through Uri,
                            // not a content URI.
                            models.get(models.size() - 1).setUrl(Uri.parse(cursor.getString(dataColumn)).toString());
                            models.get(models.size() - 1).setType("video");

                            long millis = cursor.getLong(durationColumnIndex);
                            // Integer division drops the sub-second part before rounding. For
                            // example, 125400 ms becomes 125 seconds, which is passed to
                            // DurationChange.
                            String result = new DurationChange().get(Math.round(millis / 1000));
                            models.get(models.size() - 1).setDate(cursor.getLong(dateColumn));
                            models.get(models.size() - 1).setDuration(result);
                        }
                        // Set only when every video row was read. An exception partway through
                        // keeps the rows already added but leaves this false.
                        videosLoaded = true;
                    } catch (Exception e) {
                        Timber.e(e);
                    } finally {
                        cursor.close();
                    }
                }

                String[] projectionImages = new String[]{MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_TAKEN};

                // The check is repeated because the fragment can detach while the video query
                // runs.
                if (!isAdded()) return false;

                Cursor cursorImages = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projectionImages, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");

                if (cursorImages != null) {
                    try {
                        cursorImages.moveToFirst();

                        // Images are capped at 100 too, so the merged list holds at most 200
                        // items.
                        for (int i = 0; i < (cursorImages.getCount() > 100 ? 100 : cursorImages.getCount()); i++) {
                            cursorImages.moveToPosition(i);
                            int dateColumn = cursorImages.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN);
                            int dataColumn = cursorImages.getColumnIndex(MediaStore.Images.ImageColumns.DATA);

                            models.add(new AttachmentModel());
                            models.get(models.size() - 1).setUrl(Uri.parse(cursorImages.getString(dataColumn)).toString());
                            models.get(models.size() - 1).setType("gallery");
                            Photo photo = new Photo();
                            List<Size> sizes = new ArrayList<>();
                            // Each image gets a one-entry size list built by
                            // UploadPhoto.getUriPhotoSize from the file path.
                            Size size = UploadPhoto.getUriPhotoSize(Uri.parse(cursorImages.getString(dataColumn)).toString());
                            sizes.add(size);
                            photo.setSizes(sizes);
                            models.get(models.size() - 1).setPhoto(photo);
                            models.get(models.size() - 1).setDate(cursorImages.getLong(dateColumn));
                        }

                    } catch (Exception e) {
                        Timber.e(e);
                        // A failed image read keeps the result only if videos loaded. Rows added
                        // before the failure still stay in models.
                        loaded = videosLoaded;
                    } finally {
                        cursorImages.close();
                    }
                } else {
                    loaded = videosLoaded;
                }

                // Newest first
                attachmentModels = new ArrayList<>(
                        Queryable.from(models).sort(
                                (attachmentModel1, attachmentModel2) -> Long.compare(attachmentModel2.getDate(), attachmentModel1.getDate())
                        ).toList()
                );

                // loaded is false only when the image read fails or finds no cursor and the videos
                // also failed. Videos failing while images succeed still returns true.
                return loaded;
            } catch (SecurityException e) {
                Timber.e(e);
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // On false the callback is never called, so the recycler keeps its previous contents.
            if (result)
                load.onResult(attachmentModels);
            super.onPostExecute(result);
        }
    }

    private void getDocs(int offset, Load load) {
        // Requests 20 documents from offset. This count matches the step of 20 that setAdapter and
        // loadMore use.
        VKRequest request = new VKRequest("docs.get", VKParameters.from(VKApiConst.COUNT, 20,
                VKApiConst.OFFSET, offset,
                "type", 0));

        request.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                ArrayList<AttachmentModel> result = new ArrayList<>();

                // A response without a response object delivers nothing, and the callback is not
                // called.
                if (!response.json.isNull("response")) {
                    try {
                        JSONArray array = response.json.getJSONObject("response").getJSONArray("items");

                        for (int i = 0; i < array.length(); i++) {
                            result.add(new AttachmentModel());
                            result.get(result.size() - 1).setNameText(array.getJSONObject(i).getString("title"));
                            result.get(result.size() - 1).setSize(array.getJSONObject(i).getLong("size"));
                            result.get(result.size() - 1).setExt(array.getJSONObject(i).getString("ext"));
                            result.get(result.size() - 1).setDate(array.getJSONObject(i).getLong("date"));
                            // Builds the attachment id from owner and document id. For example,
                            // owner_id 5 and id 42 give "doc5_42".
                            result.get(result.size() - 1).setAttachment("doc" + array.getJSONObject(i).getString("owner_id") + "_" + array.getJSONObject(i).getString("id"));

                            if (!array.getJSONObject(i).isNull("preview") && !array.getJSONObject(i).getJSONObject("preview").isNull("photo")) {
                                JSONObject jsonObject = array.getJSONObject(i).getJSONObject("preview").getJSONObject("photo");
                                // Takes the third entry of the preview sizes. With fewer than
                                // three entries a JSONException is thrown, and the whole page is
                                // dropped because load is only called after the loop.
                                result.get(result.size() - 1).setUrl(jsonObject.getJSONArray("sizes").getJSONObject(2).getString("src"));
                            }
                        }
                        load.onResult(result);
                    } catch (JSONException e) {
                        Timber.e(e);
                    }
                }
            }

            @Override
            public void onError(VKError error) {
                if (!isAdded()) return;

                // Retry after a second when rate-limited
                if (error.toString().contains("code: 6")) {
                    // The retry reuses the same offset and callback and registers a new request.
                    // It fires again each time the error recurs, with no retry limit.
                    new Handler().postDelayed(() -> getDocs(offset, load), 1000);
                }
                // The base handler still runs after a retry has been scheduled.
                super.onError(error);
            }
        });
        registerSubscription(request);
    }

    private void getPhotos(int offset, Load load) {
        // No count is passed here, so the page size is whatever the API returns by default, while
        // loadMore still advances offset by 20.
        VKRequest request = new VKRequest("photos.getAll", VKParameters.from(
                VKApiConst.OFFSET, offset,
                "extended", "1"));
        request.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                try {
                    JSONArray array = response.json.getJSONObject("response").getJSONArray("items");

                    ArrayList<AttachmentModel> result = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        result.add(new AttachmentModel());
                        // Prefers the 604 image and falls back to 130. With neither present, the
                        // url stays unset.
                        if (!array.getJSONObject(i).isNull("photo_604")) {
                            result.get(result.size() - 1).setUrl(array.getJSONObject(i).getString("photo_604"));
                        } else if (!array.getJSONObject(i).isNull("photo_130")) {
                            result.get(result.size() - 1).setUrl(array.getJSONObject(i).getString("photo_130"));
                        }
                        // The id follows the same owner_id-underscore-id pattern as documents, for
                        // example "photo5_42".
                        result.get(result.size() - 1).setAttachment("photo" + array.getJSONObject(i).getString("owner_id") + "_" + array.getJSONObject(i).getString("id"));
                    }
                    load.onResult(result);
                } catch (JSONException e) {
                    Timber.e(e);
                }
            }

            @Override
            public void onError(VKError error) {
                if (!isAdded()) return;

                // Same delayed retry as in getDocs, reusing this offset and callback.
                if (error.toString().contains("code: 6")) {
                    new Handler().postDelayed(() -> getPhotos(offset, load), 1000);
                }
                super.onError(error);
            }
        });
        registerSubscription(request);
    }

    private void getVideos(int offset, Load load) {
        // Only the offset is sent, so the page size is the API default.
        VKRequest request = new VKRequest("video.get", VKParameters.from(VKApiConst.OFFSET, offset));
        request.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                try {
                    JSONArray array = response.json.getJSONObject("response").getJSONArray("items");
                    ArrayList<AttachmentModel> result = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        result.add(new AttachmentModel());
                        // The 320 thumbnail is preferred over 130. If neither is present, the url
                        // stays unset.
                        if (!array.getJSONObject(i).isNull("photo_320")) {
                            result.get(result.size() - 1).setUrl(array.getJSONObject(i).getString("photo_320"));
                        } else if (!array.getJSONObject(i).isNull("photo_130")) {
                            result.get(result.size() - 1).setUrl(array.getJSONObject(i).getString("photo_130"));
                        }
                        result.get(result.size() - 1).setAttachment("video" + array.getJSONObject(i).getString("owner_id") + "_" + array.getJSONObject(i).getString("id"));
                        // The formatted duration fills both the name text and the duration.
                        result.get(result.size() - 1).setNameText(new DurationChange().get(array.getJSONObject(i).getInt("duration")));
                        result.get(result.size() - 1).setDuration(new DurationChange().get(array.getJSONObject(i).getInt("duration")));
                    }
                    load.onResult(result);
                } catch (JSONException e) {
                    Timber.e(e);
                }
            }

            @Override
            public void onError(VKError error) {
                if (!isAdded()) return;

                // Same delayed retry as in getDocs, reusing this offset and callback.
                if (error.toString().contains("code: 6")) {
                    new Handler().postDelayed(() -> getVideos(offset, load), 1000);
                }
                super.onError(error);
            }
        });

        registerSubscription(request);
    }

    private void getGif(int offset, Load load) {

        // Type "3" filters documents by type, here for the GIF tab. No count is passed.
        VKRequest request = new VKRequest("docs.get", VKParameters.from(VKApiConst.OFFSET, offset, "type", "3"));
        request.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                try {
                    JSONArray array = response.json.getJSONObject("response").getJSONArray("items");
                    ArrayList<AttachmentModel> result = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        result.add(new AttachmentModel());

                        // An item without a preview object throws here, which drops the whole
                        // page, since load only runs after the loop.
                        if (!array.getJSONObject(i).getJSONObject("preview").isNull("photo")) {
                            JSONArray jsonArray = array.getJSONObject(i).getJSONObject("preview").getJSONObject("photo").getJSONArray("sizes");
                            // Uses the last entry of the preview sizes as the url.
                            result.get(result.size() - 1).setUrl(jsonArray.getJSONObject(jsonArray.length() - 1).getString("src"));
                        }

                        // Uses the same doc-prefixed id format as getDocs.
                        result.get(result.size() - 1).setAttachment("doc" + array.getJSONObject(i).getString("owner_id") + "_" + array.getJSONObject(i).getString("id"));
                        result.get(result.size() - 1).setSize(array.getJSONObject(i).getLong("size"));
                        result.get(result.size() - 1).setExt(array.getJSONObject(i).getString("ext"));
                    }
                    load.onResult(result);
                } catch (JSONException e) {
                    Timber.e(e);
                }
            }

            @Override
            public void onError(VKError error) {
                if (!isAdded()) return;

                // Same delayed retry as in getDocs, reusing this offset and callback.
                if (error.toString().contains("code: 6")) {
                    new Handler().postDelayed(() -> getGif(offset, load), 1000);
                }
                super.onError(error);
            }
        });
        registerSubscription(request);
    }

    private String getExt(String str) {
        if (str != null && !str.isEmpty()) {
            int dot = str.lastIndexOf(".");
            if (dot > 0 && dot < str.length() - 2) {
                return str.substring(dot + 1);
            }
        }
        return str;
    }

    /**
     * type is 0 for the send button and the bot action (the bot passes a null list) and 1 for the
     * place action.
     */
    public interface FragmentResult {
        void onResult(ArrayList<AttachmentModel> attachmentModels, int type);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The sheet's behaviour is only reachable once the dialog is shown, so it is configured in
        // this listener and stored in bottomSheetBehavior.
        dialog.setOnShowListener(dialog1 -> {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog1;
            FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            bottomSheetBehavior.setBottomSheetCallback(mBottomSheetBehaviorCallback);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            // The peek height is in pixels. At 2000 the collapsed state shows as much of the sheet
            // as fits on most screens.
            bottomSheetBehavior.setPeekHeight(2000);
        });
        return dialog;
    }
}
