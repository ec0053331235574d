/*
 * Shows a loaded bitmap in CommentActivity's headImage; the tag argument is ignored, so any
 * completed load lands in that one view.
 */
package com.dralenex.cm4restaurant;

import android.graphics.Bitmap;

import com.dralenex.cm4restaurant.oss.OssImageLoader.ImageCallback;

class CommentImageCallback implements ImageCallback {
    final CommentActivity activity;
    
    CommentImageCallback(CommentActivity activity) {
    	this.activity = activity;
    }
    
    @Override
    public void onImageLoaded(String tag, Bitmap bitmap) {
        // A failed load leaves the current image in place.
        if (bitmap != null) {
            this.activity.headImage.setImageBitmap(bitmap);
        }
    }
}
