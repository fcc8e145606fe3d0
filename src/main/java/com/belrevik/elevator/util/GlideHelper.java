/*
 * Loads into an ImageView through Glide in four ways that differ in source, crop and caching: a
 * url cropped to fill, a cached and faded list picture, an uncached url, or a local File.
 */
package com.belrevik.elevator.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

public class GlideHelper {

    public static void loadPic(Context context, String url, ImageView imageView) {
        // centerCrop scales the picture to cover the whole view and cuts off what overflows.
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    /** For list rows: cached, faded in. */
    public static void loadListPic(Context context, String url, ImageView imageView) {
        // DiskCacheStrategy.ALL keeps both the source and the resized result on disk.
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(imageView);
    }

    /** Without any cache, for pictures rewritten under the same name (signatures). */
    public static void loadPicNoHuanChun(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(imageView);
    }

    public static void setFileToView(Context context, File file, ImageView imageView) {
        Glide.with(context).load(file).centerCrop().into(imageView);
    }
}
