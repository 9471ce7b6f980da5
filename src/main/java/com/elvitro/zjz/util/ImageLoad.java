/*
 * Loads images into views with Glide in three ways: a resource with rounded corners, a resource as
 * an animated GIF, or a URL with disk caching turned off.
 */
package com.elvitro.zjz.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoad {
    /**
     * radius is in pixels. bitmapTransform applies only the rounding, with no crop, and leaves the
     * default disk cache strategy in place.
     */
    public static void loadRounded(Context context, ImageView imageView, int resId, int radius){
        RoundedCorners roundedCorners = new RoundedCorners(radius);
        RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
        Glide.with(context).load(resId).apply(options).into(imageView);
    }

    public static void loadGif(Context context,ImageView imageView, int resId) {
        Glide.with(context).asGif().load(resId).apply(getRequestOptions()).into(imageView);
    }

    public static void loadImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).apply(getRequestOptions()).into(imageView);
    }


    /**
     * Builds a new options object on each call, so one caller's settings cannot change another's.
     */
    private static RequestOptions getRequestOptions() {
        return new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE); //不缓存到SD卡
    }
}
