/*
 * ImageView that loads its picture from a URI through one ImageCache shared by all instances. load
 * tags the view with the URI, asks the cache for the drawable and applies what the cache returns.
 * ImageLoadCallback applies a later result only if the tag still matches.
 */
package com.daldarix.upsdk.net;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.daldarix.upsdk.net.image.ImageCache;

public class NetWorkImageView extends ImageView{

    Context context;

    /**
     * Static, so it is created once by the first view's init with that view's context and reused
     * by every later view.
     */
    private static ImageCache cache;

    public NetWorkImageView(Context context) {
        super(context);
        init(context);
    }

    public NetWorkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public NetWorkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context ctx){
        this.context= ctx;

        if(cache == null){
            cache = new ImageCache(ctx);
        }
    }

    /**
     * -1 means "no placeholder": with a null drawable and -1, the view keeps its current image.
     */
    void applyImage(Drawable drawable, int placeholderDrawable){
        if(drawable != null){
            setImageDrawable(drawable);
        }else if(placeholderDrawable != -1){
            setImageResource(placeholderDrawable);
        }
    }

    public void load(String uri){
        load(uri, -1);
    }

    public void load(String uri, int placeholderDrawable){
        if(TextUtils.isEmpty(uri)){
            setImageResource(placeholderDrawable);
        }else{
            // The tag is set before the request because the callback compares it with the URI to
            // drop results meant for a reused view.
            setTag(uri);
            Drawable drawable = cache.loadDrawable(uri, new ImageLoadCallback(this, placeholderDrawable));
            applyImage(drawable, placeholderDrawable);
        }
    }
}
