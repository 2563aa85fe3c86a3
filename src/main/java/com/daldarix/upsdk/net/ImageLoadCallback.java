/*
 * Receives a drawable when the image cache finishes a load and hands it to the NetWorkImageView
 * that asked for it. The result is dropped if that view has since been bound to another URI or its
 * Activity is finishing.
 */
package com.daldarix.upsdk.net;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.daldarix.upsdk.net.image.ImageLoadListener;

class ImageLoadCallback implements ImageLoadListener {
    final NetWorkImageView view;
    
    final int placeholderRes;

    ImageLoadCallback(NetWorkImageView imgView, int placeholderRes) {
        view = imgView;
        this.placeholderRes = placeholderRes;
    }

    @Override
    public void onImageLoaded(Drawable drawable, String uri) {
        	Object tag = view.getTag();
        	// only apply when the view has not been rebound to another uri
        	if ((tag == null) || (!(tag instanceof String)) || 
        			(((String) tag).equals(uri))) {
        		// A finishing Activity is skipped so the views of a screen being torn down are not
        		// updated.
        		if(view.context instanceof Activity && 
        				((Activity)view.context).isFinishing()){
        			return;
        		}
        		
        		// With placeholderRes of -1, a null drawable leaves the current image as it is.
        		view.applyImage(drawable, placeholderRes);
        	}
    }
}
