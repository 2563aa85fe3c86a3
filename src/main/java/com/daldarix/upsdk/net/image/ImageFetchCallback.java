/*
 * A Volley image listener made for each loadDrawable call. It turns a bitmap that arrives after
 * that call into a drawable for the listener, tagged with its URI.
 */
package com.daldarix.upsdk.net.image;

import android.graphics.drawable.BitmapDrawable;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

/**
 * Hands an image that arrived later to the listener; an image found at once is loadDrawable's return value.
 */
class ImageFetchCallback implements ImageLoader.ImageListener {

    final ImageCache cache;
    final String uri;
    final ImageLoadListener listener;

    ImageFetchCallback(ImageCache cache, String uri, ImageLoadListener listener) {
        this.cache = cache;
        this.uri = uri;
        this.listener = listener;
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        // The immediate callback is skipped because loadDrawable returns that bitmap itself. A
        // later callback with no bitmap is ignored too.
        if (!isImmediate && response.getBitmap() != null) {
            listener.onImageLoaded(new BitmapDrawable(cache.context.getResources(), response.getBitmap()), uri);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A failed load reaches the listener as a null drawable.
        listener.onImageLoaded(null, uri);
    }
}
