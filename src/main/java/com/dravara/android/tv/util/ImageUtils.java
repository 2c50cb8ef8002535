/*
 * Registers the app's Glide module, which lets Glide's annotation processor generate the GlideApp
 * entry point. Its static helpers load an image path or URL into an ImageView. Every helper turns
 * off the crossfade animation and caches both the source data and the decoded result on disk.
 */
package com.dravara.android.tv.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public final class ImageUtils extends AppGlideModule {
    /**
     * Shows defaultIcon while the image loads; no separate error drawable is set.
     */
    public static void load(Context context, String path, int defaultIcon, ImageView target) {
        GlideApp.with(context)
                .load(path)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(defaultIcon)
                .into(target);
    }

    public static void load(Context context, String path, ImageView target) {
        GlideApp.with(context)
                .load(path)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(target);
    }

    /**
     * Takes the ImageView and the icon in swapped order compared with the first overload, and also
     * shows defaultIcon when the load fails.
     */
    public static void load(Context context, String url, ImageView into, int defaultIcon) {
        GlideApp.with(context)
                .load(url)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(defaultIcon)
                .error(defaultIcon)
                .into(into);
    }
}
