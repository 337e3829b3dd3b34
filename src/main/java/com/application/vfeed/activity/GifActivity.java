/*
 * Shows a GIF document passed in the intent. With a gifUrl, it sizes the video view and preview to
 * the screen, keeps the GIF's aspect ratio, loads the preview with Picasso and starts the video.
 * Without one, it shows only the preview image. The UI is built in onResume and the video released
 * in onPause, so each return to the foreground starts playback again. The plus button and a menu
 * item add the document through the docs.add request, the repost layout opens a share sheet, and
 * another menu item copies a link.
 */
package com.application.vfeed.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.application.vfeed.R;
import com.application.vfeed.share_controller.CustomBottomSheetDialogFragment;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.GetDataFromVK;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.klinker.android.simple_videoview.SimpleVideoView;
import com.squareup.picasso.Picasso;
import com.vk.sdk.api.VKResponse;

import timber.log.Timber;

public class GifActivity extends BaseActivity {

    private String gifId;
    private String ownerId;
    private SimpleVideoView draweeViewGif;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate has already applied BlackTheme or BlackThemeDark, which has to happen
        // before this inflation.
        setContentView(R.layout.activity_gif);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // An empty title leaves only the up arrow in the action bar.
        setTitle("");
    }

    @Override
    protected void onPause() {
        // Null until initUI finds the view. Releasing it here stops playback when the activity
        // leaves the foreground.
        if (draweeViewGif != null) {
            draweeViewGif.release();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initUI();
    }

    private void initUI() {
        String gifPreviewImage = getIntent().getStringExtra("gifImage");
        // Missing extras default to 0, so the ids become "0" and the request and link are built
        // from that.
        ownerId = String.valueOf(getIntent().getIntExtra("ownerId", 0));
        gifId = String.valueOf(getIntent().getIntExtra("gifId", 0));
        if (getIntent().getStringExtra("gifUrl") != null) {
            String gifUrl = getIntent().getStringExtra("gifUrl");
            draweeViewGif = findViewById(R.id.my_image_view);
            ImageView imageView = findViewById(R.id.gif_placeholder);
            new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {

                }
            };
            // Resizing runs only when a size was passed. With non-negative sizes this also keeps
            // each branch's divisor, the larger side, above zero.
            if ((getIntent().getIntExtra("gif_width", 0) + getIntent().getIntExtra("gif_height", 0)) > 0) {
                int gifWidth = getIntent().getIntExtra("gif_width", 0);
                int gifHeight = getIntent().getIntExtra("gif_height", 0);
                // Portrait GIFs fill the screen height and scale their width, with the long cast
                // keeping the product from overflowing int. For example, 300x600 on a 1920-high
                // screen gives 300*1000*1920/600 = 960000, so the width is 960.
                if (gifWidth < gifHeight) {
                    int height = DisplayMetrics.getHeight();
                    long delineyWidth = (long) gifWidth * 1000 * height / gifHeight;
                    draweeViewGif.getLayoutParams().width = (int) (delineyWidth / 1000);
                    draweeViewGif.getLayoutParams().height = height;
                    imageView.getLayoutParams().width = (int) (delineyWidth / 1000);
                    imageView.getLayoutParams().height = height;
                } else {
                    int width = DisplayMetrics.getWidth();
                    long delineyHeight = (long) gifHeight * 1000 * width / gifWidth;
                    draweeViewGif.getLayoutParams().width = width;
                    draweeViewGif.getLayoutParams().height = (int) (delineyHeight / 1000);
                    imageView.getLayoutParams().width = width;
                    imageView.getLayoutParams().height = (int) (delineyHeight / 1000);
                }
            }
            Picasso.get().load(gifPreviewImage).into(imageView);
            draweeViewGif.setShowSpinner(false);
            draweeViewGif.start(gifUrl);
        } else {
            findViewById(R.id.my_image_view).setVisibility(View.GONE);
            findViewById(R.id.progress_bar).setVisibility(View.GONE);
            findViewById(R.id.round).setVisibility(View.GONE);
            ImageView imageView = findViewById(R.id.gif_placeholder);
            Picasso.get().load(gifPreviewImage).into(imageView);
        }
        // Both paths set these listeners, so saving and sharing also work when only the preview is
        // shown.
        findViewById(R.id.image_plus).setOnClickListener(v -> save());
        findViewById(R.id.repost_layout).setOnClickListener(v -> share());
    }

    private void share() {
        CustomBottomSheetDialogFragment customBottomSheetDialogFragment = new CustomBottomSheetDialogFragment();
        // The tag given to show is the document key: doc, owner id, underscore, gif id; owner 5
        // and gif 7 give doc5_7.
        customBottomSheetDialogFragment.show(getSupportFragmentManager(), "doc" + ownerId + "_" + gifId);
    }

    private void save() {
        // Names and values alternate for the request parameters.
        String[] strings = {"owner_id", ownerId, "doc_id", gifId};
        GetDataFromVK getDataFromVK = new GetDataFromVK();
        getDataFromVK.setReqParam("docs.add", strings, new GetDataFromVK.GetResponseInterface() {
            @Override
            public void getResponseVK(VKResponse response) {
                Picasso.get().load(R.drawable.ic_gif_check).into((ImageView) findViewById(R.id.image_plus));
            }

            @Override
            public void onErrorResponse(String error) {
                // An already-added document counts as success, so the icon becomes the check
                // either way. Any other error is only logged.
                if (error.contains("document already added")) {
                    Picasso.get().load(R.drawable.ic_gif_check).into((ImageView) findViewById(R.id.image_plus));
                } else {
                    Timber.e(new Exception(error));
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Ids 0 and 1 are the two items added in onCreateOptionsMenu.
        switch (item.getItemId()) {
            case 0:
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("", "https://vk.com/doc" + ownerId + "_" + gifId);
                clipboardManager.setPrimaryClip(clip);
                Toast.makeText(this, "Скопировано", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                save();
                break;
        }
        // The up arrow closes the viewer, and every item except it falls through to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 0, 0, "Скопировать ссылку");
        menu.add(0, 1, 0, "Сохранить");
        return true;
    }
}
