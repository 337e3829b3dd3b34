/*
 * Hands an image URL to Picasso's shared instance, which loads it into the given ImageView.
 */
package com.application.vfeed.newProject.ui.utils;

import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class ImageLoader {

    public static void loadUrl(ImageView imageView, String imageUrl) {
        Picasso.get().load(imageUrl).into(imageView);
    }

}
