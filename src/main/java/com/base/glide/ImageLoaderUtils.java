/*
 * Loads the image at url into the view through Glide, tied to the view's context.
 */
package com.base.glide;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoaderUtils {

    public static void loadImage(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }
}
