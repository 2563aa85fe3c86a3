package com.daldarix.upsdk.net.image;

import android.graphics.drawable.Drawable;

/**
 * 图片载入回调: a drawable that arrived after loadDrawable returned (null when it could not be loaded).
 */
public interface ImageLoadListener {

    void onImageLoaded(Drawable drawable, String uri);
}
