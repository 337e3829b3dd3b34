/*
 * Loads the gallery on an IO thread, through a subscription handed to the base activity, and then
 * builds a three-column grid on the main thread. Selection changes in the adapter switch the
 * bottom button between cancel and send. Image taps either return at once or open
 * ViewPagerActivity with the VIEWER request code. The viewer's result either finishes this screen
 * with its list or replaces the adapter's data. Every result this screen sets goes through
 * sendResult.
 */
package com.application.vfeed.post;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.vfeed.R;
import com.application.vfeed.activity.SubscriptionBaseActivity;
import com.application.vfeed.post.adapters.ImageRecyclerAdapter;
import com.application.vfeed.post.upoad_viewer_editer.viewer.IntentAttachmentsModel;
import com.application.vfeed.post.upoad_viewer_editer.viewer.ViewPagerActivity;
import com.application.vfeed.post.util.DurationChange;
import com.application.vfeed.utils.Variables;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;

import timber.log.Timber;

/**
 * Picks images and videos from the device, newest first, and returns the chosen ones with result
 * code 111 under the "model" key. With the extra "singlePhoto" only images are listed and a tap on
 * one returns it at once. Otherwise a tap on an image opens the upload viewer; its done button
 * returns the viewer's selection, and leaving it keeps the checks made there.
 */
public class AttachGalleryActivity extends SubscriptionBaseActivity {

    /**
     * Request code of the viewer; onActivityResult ignores any other code.
     */
    private static final int VIEWER = 222;

    /**
     * Stays null until the gallery has loaded, which is why onActivityResult checks it.
     */
    private ImageRecyclerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.attach_photo_activity);
        ((TextView) findViewById(R.id.all_photo_button)).setText("Галерея ");
        // Until something is checked the button only closes the screen; the selection listener
        // later replaces this handler.
        findViewById(R.id.button_Layout).setOnClickListener(view -> finish());
        // Also passed to getGallery as photosOnly, so video rows never appear in single-photo
        // mode.
        boolean singlePhoto = getIntent().getBooleanExtra("singlePhoto", false);

        // getGallery runs on the IO scheduler because it queries the content resolver; errors are
        // only logged, which leaves the grid unset.
        registerSubscription(Single.fromCallable(() -> getGallery(singlePhoto))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(models -> setAdapter(models, singlePhoto), Timber::e));
    }

    private void setAdapter(ArrayList<AttachmentModel> models, boolean singlePhoto) {
        TextView countGrid = findViewById(R.id.count_grid), buttonGrid = findViewById(R.id.button_grid);
        RelativeLayout countLayoutGrid = findViewById(R.id.count_layout_grid);
        RecyclerView recyclerView = findViewById(R.id.grid);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new ImageRecyclerAdapter(models);
        // Same button as in AttachPhotoActivity: cancel while nothing is checked, send with a
        // counter otherwise.
        adapter.setClickListener(selected -> {
            // The listener receives the current list of checked models and redraws the button for
            // it.
            if (selected.size() > 0) {
                // Counts from 1 to 8 switch the counter to 12sp text; larger counts keep whatever
                // size the counter already has.
                if (selected.size() < 9) {
                    countGrid.setTextSize(12);
                }
                buttonGrid.setText(R.string.send);
                countGrid.setText(String.valueOf(selected.size()));
                countLayoutGrid.setVisibility(View.VISIBLE);
                findViewById(R.id.button_Layout).setBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent));
                buttonGrid.setTextColor(ContextCompat.getColor(this, R.color.vk_white));
                // The send handler captures this selection list; each later change installs a new
                // handler.
                findViewById(R.id.button_Layout).setOnClickListener(v -> sendResult(selected));
            } else {
                buttonGrid.setText(R.string.cancel);
                countLayoutGrid.setVisibility(View.GONE);
                findViewById(R.id.button_Layout).setBackgroundColor(ContextCompat.getColor(this, R.color.vk_white));
                buttonGrid.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
                findViewById(R.id.button_Layout).setOnClickListener(v -> finish());
            }
        });
        // The listener gets the full model list and the position that was tapped.
        adapter.setImageClickListener((attachmentModels, index) -> {
            if (singlePhoto) {
                // Single-photo mode returns only the tapped image, wrapped in the ArrayList that
                // sendResult takes.
                sendResult(new ArrayList<>(Collections.singletonList(attachmentModels.get(index))));
                return;
            }
            IntentAttachmentsModel intentAttachmentsModel = new IntentAttachmentsModel();
            intentAttachmentsModel.setAttachmentModels(attachmentModels);
            Intent intent = new Intent(this, ViewPagerActivity.class);
            intent.putExtra("upload_viewer_images", intentAttachmentsModel);
            // The id extra tells the viewer which page to open first; the whole list goes along so
            // its check state can come back.
            intent.putExtra("id", index);
            startActivityForResult(intent, VIEWER);
        });
        recyclerView.setAdapter(adapter);
    }

    private void sendResult(ArrayList<AttachmentModel> selected) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The list travels as a Serializable; imageBitmap is transient, so the previews are not
        // carried.
        bundle.putSerializable("model", selected);
        intent.putExtras(bundle);
        setResult(Variables.ATTACH_GALLERY_RESULT, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other requests, a viewer closed without data, and a result that arrives
        // before the grid exists are all ignored.
        if (requestCode != VIEWER || data == null || adapter == null) return;
        IntentAttachmentsModel result = (IntentAttachmentsModel) data.getSerializableExtra("upload_viewer_images");
        if (result == null || result.getAttachmentModels() == null) return;
        // Both branches use the viewer's list; only the upload flag decides whether it is returned
        // or shown again.
        if (data.getBooleanExtra("upload", false)) {
            sendResult(result.getAttachmentModels());
        } else {
            adapter.setData(result.getAttachmentModels());
        }
    }

    /**
     * Reads the device's videos (unless only photos are wanted) and images, newest first by date
     * taken. Images get the type "gallery", videos "video" with their duration.
     */
    private ArrayList<AttachmentModel> getGallery(boolean photosOnly) {
        ArrayList<AttachmentModel> models = new ArrayList<>();
        if (!photosOnly) {
            // The column order of the projection fixes the indexes read below: 0 is the path, 1
            // the date taken, 2 the duration.
            String[] projection = new String[]{MediaStore.Video.VideoColumns.DATA, MediaStore.Video.VideoColumns.DATE_TAKEN, MediaStore.Video.Media.DURATION};
            // try-with-resources closes the cursor, and a null cursor skips the loop. A
            // SecurityException is logged, and loading continues with the images.
            try (Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null)) {
                while (cursor != null && cursor.moveToNext()) {
                    // Rows without a file path are skipped.
                    if (cursor.getString(0) == null) continue;
                    AttachmentModel model = new AttachmentModel();
                    model.setUrl(Uri.parse(cursor.getString(0)).toString());
                    model.setType("video");
                    model.setDate(cursor.getLong(1));
                    // MediaStore gives the duration in milliseconds; dividing by 1000 gives whole
                    // seconds for DurationChange, so 65432 ms becomes 65.
                    model.setDuration(new DurationChange().get((int) (cursor.getLong(2) / 1000)));
                    models.add(model);
                }
            } catch (SecurityException e) {
                Timber.e(e);
            }
        }
        String[] projectionImages = new String[]{MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_TAKEN};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projectionImages, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                if (cursor.getString(0) == null) continue;
                AttachmentModel model = new AttachmentModel();
                model.setUrl(Uri.parse(cursor.getString(0)).toString());
                model.setType("gallery");
                model.setDate(cursor.getLong(1));
                models.add(model);
            }
        } catch (SecurityException e) {
            Timber.e(e);
        }
        // Sorting by date, descending, merges videos and images into one list: dates 300, 500 and
        // 100 end up as 500, 300, 100.
        Collections.sort(models, (model1, model2) -> Long.compare(model2.getDate(), model1.getDate()));
        return models;
    }
}
