/*
 * Shows the tapped image full size with Picasso and, once it has loaded, opens a
 * StfalconImageViewer over the whole list; the activity finishes itself when the viewer is
 * dismissed. The lists and start index come from intent extras and are also copied into static
 * fields by setimageViewer. When isViewerOpen is set, onRestoreInstanceState reopens the viewer
 * from those statics, and onCreate's load callback skips its own opening so that two viewers are
 * not shown. Page changes update the counter, caption and photo metadata through
 * initImageDescription.
 */
package com.application.vfeed.viewer;

import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.application.vfeed.R;
import com.application.vfeed.activity.BaseActivity;
import com.facebook.drawee.controller.BaseControllerListener;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.stfalcon.imageviewer.StfalconImageViewer;
import com.stfalcon.imageviewer.listeners.OnDismissListener;
import com.stfalcon.imageviewer.listeners.OnImageChangeListener;
import com.stfalcon.imageviewer.loader.ImageLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ViewerActivity extends BaseActivity {

    /**
     * Static state shared by every instance and kept for the life of the process. If the process
     * is recreated these are empty and isViewerOpen is false, so onCreate reopens the viewer from
     * the intent instead.
     */
    public static ArrayList<String> text;
    public static ArrayList<String> ownerId;
    public static ArrayList<String> array;
    public static int startFrom;
    public static boolean isViewerOpen;
    public static ArrayList<String> photoId;
    public static ArrayList<String> albumId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_anim);

        ImageView view = (ImageView) findViewById(R.id.image);
        // The intent must carry an "array" extra with a valid "startFrom" index; startFrom
        // defaults to 0.
        String url = getIntent().getStringArrayListExtra("array").get(getIntent().getIntExtra("startFrom", 0));
        // True only when the activity is recreated while a viewer was showing. Then
        // onRestoreInstanceState opens the viewer, so the load callback below must not.
        final boolean viewerRestoring = savedInstanceState != null && isViewerOpen;

        Callback callback = new Callback() {
            @Override
            public void onSuccess() {
                if (viewerRestoring) return;
                // The 400 ms delay starts after the thumbnail has loaded; on a load error nothing
                // opens.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ImageView imageView = (ImageView) findViewById(R.id.image);
                        setimageViewer(imageView,
                                getIntent().getStringArrayListExtra("array"),
                                getIntent().getIntExtra("startFrom", 0),
                                getIntent().getStringArrayListExtra("texts"),
                                getIntent().getStringArrayListExtra("ownerIds"),
                                getIntent().getStringArrayListExtra("photoIds"),
                                getIntent().getStringArrayListExtra("albumIds"));
                    }
                }, 400);
            }

            @Override
            public void onError(Exception e) {

            }
        };
        Picasso.get().load(url).into(view, callback);
    }

    /**
     * Copies its arguments into the statics first, so a later restore reopens at this start page.
     * It then opens the viewer only after the overlay's image holder has loaded the start image.
     */
    private void setimageViewer(final ImageView src,
                          final ArrayList<String> imagesUrls,
                          final int startFrom,
                          final ArrayList<String> texts,
                          final ArrayList<String> ownerIds,
                          final ArrayList<String> photoIds,
                          final ArrayList<String> albumIds) {

        ViewerActivity.isViewerOpen=true;
        ViewerActivity.array = imagesUrls;
        ViewerActivity.startFrom = startFrom;
        ViewerActivity.text = texts;
        ViewerActivity.ownerId = ownerIds;
        ViewerActivity.photoId = photoIds;
        ViewerActivity.albumId = albumIds;

        final ImageOverlayView overlayView = new ImageOverlayView(ViewerActivity.this);
        overlayView.setImageHolder(imagesUrls.get(startFrom), new ImageOverlayView.OnPicassoLoadListener() {
            @Override
            public void onSuccess() {

                new StfalconImageViewer.Builder<>(ViewerActivity.this, imagesUrls, new ImageLoader() {
                            @Override
                            public void loadImage(ImageView view, Object item) {
                                Picasso.get().load((String)item).into(view);
                            }
                        })
                                .withStartPosition(startFrom)
                                .withOverlayView(overlayView)
                                .withHiddenStatusBar(false)
                                .withDismissListener(new OnDismissListener() {
                                    @Override
                                    public void onDismiss()
                                    {
                                        // Clearing the flag before finishing keeps a later
                                        // recreation from reopening a dismissed viewer.
                                        isViewerOpen=false;
                                        ViewerActivity.this.finish();
                                    }
                                })
                                .withImageChangeListener(
                                        getImageChangeListener(
                                                overlayView,
                                                imagesUrls.size(),
                                                texts,
                                                ownerIds,
                                                photoIds,
                                                imagesUrls,
                                                albumIds))
                                .show();


                // The start page is described directly with startFrom.
                initImageDescription(overlayView, imagesUrls.size(), texts, imagesUrls, startFrom);
                overlayView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        overlayView.setImageHolderVisibility();
                        return false;
                    }
                });
                // 400 ms after showing, the source image is collapsed to 0x0, the overlay's image
                // holder is updated, and the layout background is made transparent.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        src.setLayoutParams(new RelativeLayout.LayoutParams(0,0));
                        overlayView.setImageHolderVisibility();
                        findViewById(R.id.layout).setBackgroundColor(ContextCompat.getColor(ViewerActivity.this, R.color.transparent));
                    }
                }, 400);
            }
        });
    }

    /**
     * position is the image count and is used as the total in the counter.
     */
    private OnImageChangeListener getImageChangeListener(final ImageOverlayView overlayView,
                                                         final int position,
                                                         final ArrayList<String> texts,
                                                         final ArrayList<String> ownerIds,
                                                         final ArrayList<String> photoIds,
                                                         final ArrayList<String> imagesUrls,
                                                         final ArrayList<String> albumIds) {
        return new OnImageChangeListener() {
            @Override
            public void onImageChange(int i) {
                initImageDescription(overlayView, position, texts, imagesUrls, i);
            }
        };
    }

    /**
     * Page i of position pages, so index 0 of 4 reads "1 из 4". Photo metadata is set only when
     * both texts and photoId have an entry for i, using the static lists rather than the
     * parameters, with isPhoto false and no delete listener. With null texts only the counter is
     * set.
     */
    private void initImageDescription(final ImageOverlayView overlayView,
                                      final int position,
                                      final ArrayList<String> texts,
                                      final ArrayList<String> imagesUrls,
                                      final int i) {
        overlayView.setDescription((1 + i) + " из " + position);

        if (texts != null && texts.size() > i) {
            overlayView.setExpandView(texts.get(i));
            if (photoId.size() > i){
                overlayView.setPhotoId(albumId.get(i), ownerId.get(i), photoId.get(i),
                        imagesUrls.get(i), false, i, null);
            }
        }
    }

    /**
     * Keeps only a weak reference to the view, so getView returns null once the view has been
     * collected. As a non-static inner class, each instance also refers to its enclosing activity.
     */
    class ControllerListenerWithView extends BaseControllerListener
    {
        private final WeakReference<View> mViewReference;

        ControllerListenerWithView(final View view)
        {
            mViewReference = new WeakReference<>(view);
        }

        protected View getView()
        {
            return mViewReference.get();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs only when saved state exists, and reopens the viewer from the statics; this matches
        // the skip in onCreate's callback.
        if (isViewerOpen){
            ImageView imageView = findViewById(R.id.image);
            setimageViewer(
                    imageView,
                    ViewerActivity.array,
                    ViewerActivity.startFrom,
                    ViewerActivity.text,
                    ViewerActivity.ownerId,
                    ViewerActivity.photoId,
                    ViewerActivity.albumId);
        }
    }
}
