/*
 * Stand-in for StfalconImageViewer's ImageLoader, written from this project's callers: the caller
 * loads one image into the viewer's ImageView.
 */
package com.stfalcon.imageviewer.loader;

import android.widget.ImageView;

public interface ImageLoader<T> {
    void loadImage(ImageView imageView, T image);
}
