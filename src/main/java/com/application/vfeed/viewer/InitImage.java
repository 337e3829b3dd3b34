/*
 * Shows a thumbnail in an ImageView with Picasso and, on click, opens a full-screen
 * StfalconImageViewer over the whole URL list. Its overlay shows a position counter, a caption and
 * photo metadata. The shorter initImage overloads call one of two full versions, which differ in
 * whether the thumbnail is resized and whether viewer setup errors are caught; initImageDoc does
 * the same for documents with an OverlayDoc and one fixed description. On each page change, the
 * listener from getImageChangeListener calls initImageDescription, which reads the index-aligned
 * lists and the context field set by the latest init call.
 */
package com.application.vfeed.viewer;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;
import com.stfalcon.imageviewer.StfalconImageViewer;
import com.stfalcon.imageviewer.listeners.OnImageChangeListener;
import com.stfalcon.imageviewer.loader.ImageLoader;

import java.util.ArrayList;

import timber.log.Timber;

public class InitImage {
    /**
     * The viewer opened by the most recent click on any view set up by this instance; each click
     * replaces it.
     */
    private StfalconImageViewer mImageViewer;
    /**
     * Context of the ImageView passed to the latest init call. initImageDescription checks it each
     * time a page is shown, so a later call on another view changes what earlier viewers use.
     */
    private Context context;

    public InitImage(){
    }

    /**
     * Shortcut for a viewer without the delete option: isPhoto is false and there is no
     * DeletePhotoListener.
     */
    public void initImage(final ImageView imageView,
                          final ArrayList<String> imagesUrls,
                          final int startFrom,
                          final ArrayList<String> texts,
                          final ArrayList<String> ownerIds,
                          final ArrayList<String> photoIds,
                          final ArrayList<String> albumIds) {
        initImage(imageView, imagesUrls, startFrom, texts, ownerIds, photoIds, albumIds, false, null);
    }

    /**
     * texts may be null but photoIds may not. ownerIds, albumIds and imagesUrls must hold at least
     * as many entries as photoIds, since initImageDescription indexes all of them by the same
     * position. Nothing is set up when startFrom is not below the URL count.
     */
    public void initImage(final ImageView imageView,
                          final ArrayList<String> imagesUrls,
                          final int startFrom,
                          final ArrayList<String> texts,
                          final ArrayList<String> ownerIds,
                          final ArrayList<String> photoIds,
                          final ArrayList<String> albumIds,
                          final boolean isPhoto,
                          final DeletePhotoListener deletePhotoListener) {
        context = imageView.getContext();
        if (imagesUrls.size() > 0 && imagesUrls.size() > startFrom) {
            setImageView(imageView, imagesUrls.get(startFrom));
            // Each click builds a new overlay and a new viewer, so nothing from a previous viewing
            // is reused.
            imageView.setOnClickListener(v -> {
                    final ImageOverlayView overlayView = new ImageOverlayView(imageView.getContext());
                    mImageViewer =
                            new StfalconImageViewer.Builder<>(imageView.getContext(), imagesUrls, new ImageLoader() {
                                @Override
                                public void loadImage(ImageView view, Object item) {
                                    Picasso.get().load((String)item).into(view);
                                }
                            })
                                    .withStartPosition(startFrom)
                                    .withOverlayView(overlayView)
                                    .withHiddenStatusBar(false)
                                    .withImageChangeListener(
                                            getImageChangeListener(
                                                    overlayView,
                                                    imagesUrls.size(),
                                                    texts,
                                                    ownerIds,
                                                    photoIds,
                                                    imagesUrls,
                                                    albumIds,
                                                    isPhoto,
                                                    deletePhotoListener))
                                    .show();
                    // The overlay gets the viewer only after show() returns, and the start page's
                    // description is filled here directly with startFrom.
                    overlayView.setImageViewer(mImageViewer);
                    initImageDescription(overlayView, imagesUrls.size(),
                                texts, ownerIds, photoIds, imagesUrls, albumIds, isPhoto, deletePhotoListener, startFrom);
                });
        }
    }

    /**
     * Resizing shortcut without the delete option; a width or height of zero or less loads the
     * thumbnail at its own size.
     */
    public void initImage(final ImageView imageView,
                          final ArrayList<String> imagesUrls,
                          final int startFrom,
                          final ArrayList<String> texts,
                          final ArrayList<String> ownerIds,
                          final ArrayList<String> photoIds,
                          final ArrayList<String> albumIds,
                          final int width, final int height) {
        initImage(imageView, imagesUrls, startFrom, texts, ownerIds, photoIds, albumIds, width, height, false, null);
    }

    public void initImage(final ImageView imageView,
                          final ArrayList<String> imagesUrls,
                          final int startFrom,
                          final ArrayList<String> texts,
                          final ArrayList<String> ownerIds,
                          final ArrayList<String> photoIds,
                          final ArrayList<String> albumIds,
                          final int width, final int height,
                          final boolean isPhoto,
                          final DeletePhotoListener deletePhotoListener) {
        context = imageView.getContext();
        if (imagesUrls.size() > 0 && imagesUrls.size() > startFrom) {
            Timber.d("initImage");
            // Picasso resizes only when both sizes are positive, so 300 and 200 give a 300x200
            // bitmap; otherwise the image is loaded unscaled.
            if (width > 0 && height > 0) {
                Timber.d("initImage " + imagesUrls.get(startFrom));
                Picasso.get().load(imagesUrls.get(startFrom)).resize(width, height).into(imageView);
            } else {
                Picasso.get().load(imagesUrls.get(startFrom)).into(imageView);
            }
            imageView.setOnClickListener(view -> {
                    final ImageOverlayView overlayView = new ImageOverlayView(view.getContext());
                try {
                    mImageViewer =
                            new StfalconImageViewer.Builder<>(view.getContext(), imagesUrls, new ImageLoader() {
                                @Override
                                public void loadImage(ImageView view, Object item) {
                                    Picasso.get().load((String)item).into(view);
                                }
                            })
                                    .withStartPosition(startFrom)
                                    .withOverlayView(overlayView)
                                    .withHiddenStatusBar(false)
                                    .withImageChangeListener(
                                            getImageChangeListener(
                                                    overlayView,
                                                    imagesUrls.size(),
                                                    texts,
                                                    ownerIds,
                                                    photoIds,
                                                    imagesUrls,
                                                    albumIds,
                                                    isPhoto,
                                                    deletePhotoListener))
                                    .show();
                    overlayView.setImageViewer(mImageViewer);
                    initImageDescription(overlayView, imagesUrls.size(),
                            texts, ownerIds, photoIds, imagesUrls, albumIds, isPhoto, deletePhotoListener, startFrom);
                } catch (ClassCastException | IllegalStateException e){
                    Timber.e(e);
                }
            });
        }
    }

    /**
     * position here is the number of images, not a page index. The returned listener passes it on
     * as the total, together with the new page index position1.
     */
    private OnImageChangeListener getImageChangeListener(final ImageOverlayView overlayView,
                                                         final int position,
                                                         final ArrayList<String> texts,
                                                         final ArrayList<String> ownerIds,
                                                         final ArrayList<String> photoIds,
                                                         final ArrayList<String> imagesUrls,
                                                         final ArrayList<String> albumIds,
                                                         final boolean isPhoto,
                                                         final DeletePhotoListener deletePhotoListener) {
        return position1 -> initImageDescription(overlayView, position, texts, ownerIds, photoIds, imagesUrls, albumIds, isPhoto, deletePhotoListener, position1);
    }

    /**
     * Fills the overlay for page i of position pages. Photo metadata is set only when photoIds has
     * an entry for i, and the caption only when texts has one. The fragment manager is passed only
     * when there is a caption and the context is an AppCompatActivity. The counter is set for
     * every page, so page index 2 of 5 reads "3 из 5".
     */
    private void initImageDescription(final ImageOverlayView overlayView,
                                      final int position,
                                      final ArrayList<String> texts,
                                      final ArrayList<String> ownerIds,
                                      final ArrayList<String> photoIds,
                                      final ArrayList<String> imagesUrls,
                                      final ArrayList<String> albumIds, boolean isPhoto, DeletePhotoListener deletePhotoListener, int i) {

        if (photoIds.size() > i){
            overlayView.setPhotoId(albumIds.get(i),
                    ownerIds.get(i),
                    photoIds.get(i),
                    imagesUrls.get(i),
                    isPhoto, i, deletePhotoListener);
        }
        if (texts != null && texts.size() > i) {
            overlayView.setExpandView(texts.get(i));
            if (context instanceof AppCompatActivity)
                overlayView.setFM(((AppCompatActivity)context).getSupportFragmentManager(), texts.get(i));
        }
        overlayView.setDescription((1 + i) + " из " + position);
    }

    /**
     * Loads url into the view at Picasso's default size, with no placeholder or callback.
     */
    public void setImageView(ImageView imageView, String url) {
        Picasso.get().load(url).into(imageView);
    }

    /**
     * Click handling goes on listener, not on imageView, which only shows the thumbnail. Unlike
     * initImage, only an empty list is guarded, so startFrom must already be a valid index.
     */
    public void initImageDoc(final View listener,
                             final ImageView imageView,
                             final ArrayList<String> imagesUrls,
                             final int startFrom,
                             final String description,
                             final boolean isOwner,
                             final String ownerId, final String docId) {
        context = imageView.getContext();
        if (imagesUrls.size() > 0) {
            setImageView(imageView, imagesUrls.get(startFrom));
            listener.setOnClickListener(v -> {
                    // The overlay's save action always uses the first URL, whatever startFrom or
                    // the current page is.
                    final OverlayDoc overlayView =
                            new OverlayDoc(imageView.getContext(), isOwner, imagesUrls.get(0), ownerId, docId);
                    mImageViewer =
                            new StfalconImageViewer.Builder<>(imageView.getContext(), imagesUrls, new ImageLoader() {
                                @Override
                                public void loadImage(ImageView view, Object item) {
                                    Picasso.get().load((String)item).into(view);
                                }
                            })
                                    .withStartPosition(startFrom)
                                    .withOverlayView(overlayView)
                                    .withHiddenStatusBar(false)
                                    .withImageChangeListener(getImageChangeListenerDoc(overlayView, description))
                                    .show();
                    overlayView.setImageViewer(mImageViewer);
                    overlayView.setDescription(description);
                });
        }
    }

    /**
     * Every page change writes the same description again, because a document viewer has one
     * description for all pages.
     */
    private OnImageChangeListener getImageChangeListenerDoc(final OverlayDoc overlayView, final String description) {
        return position -> overlayView.setDescription(description);
    }

}
