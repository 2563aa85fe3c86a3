package com.daldarix.upsdk.net.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.android.volley.toolbox.ImageLoader;
import com.norlaro.android.weather.net.ImageLoaderProvider;

/**
 * 图片缓存: drawables over the app's image loader and its memory cache. Must be called on the main thread, where
 * later images are delivered too.
 */
public class ImageCache {

    final Context context;
    private final ImageLoader loader;

    public ImageCache(Context ctx) {
        context = ctx.getApplicationContext();
        loader = ImageLoaderProvider.getInstance(context).getImageLoader();
    }

    /** The cached drawable, or null while it loads; a later one goes to the listener. */
    public Drawable loadDrawable(String uri, ImageLoadListener listener) {
        Bitmap bitmap = loader.get(uri, new ImageFetchCallback(this, uri, listener)).getBitmap();
        return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
    }
}
