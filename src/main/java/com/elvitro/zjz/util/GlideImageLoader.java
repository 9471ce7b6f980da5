/*
 * Adapts Glide to the image picker's ImageLoader interface and adds two static helpers. The two
 * picker methods load a path with a placeholder and full disk caching. The static helpers load a
 * URL or a File, center-crop it, and show the launcher icon if the load fails.
 */
package com.elvitro.zjz.util;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.elvitro.zjz.R;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

public class GlideImageLoader implements ImageLoader {

    /**
     * applyDefaultRequestOptions changes the defaults of the Glide RequestManager tied to this
     * activity. The placeholder and cache settings therefore also carry into later loads started
     * through that same manager.
     */
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity)//配置上下文
                .applyDefaultRequestOptions(RequestOptions.placeholderOf(R.drawable.ic_default_image).diskCacheStrategy(DiskCacheStrategy.ALL))
                .load(path)
                .into(imageView);
    }

    /**
     * Builds exactly the same request as displayImage.
     */
    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity)                             //配置上下文
                .applyDefaultRequestOptions(RequestOptions.placeholderOf(R.drawable.ic_default_image).diskCacheStrategy(DiskCacheStrategy.ALL))
                .load(path)
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {

    }

    /**
     * DiskCacheStrategy.ALL keeps both the fetched source and the cropped result on disk, so a
     * repeat load of the same url can be served without fetching it again.
     */
    public static void showImg(Context context, String url, ImageView iv) {

        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                        .error(R.mipmap.ic_launcher)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new CenterCrop()))
                .into(iv);

    }

    public static void showImgByPath(Context context, File file, ImageView iv) {

        Glide.with(context)
                .load(file)
                .apply(new RequestOptions()
                        .error(R.mipmap.ic_launcher)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new CenterCrop()))
                .into(iv);

    }

}
