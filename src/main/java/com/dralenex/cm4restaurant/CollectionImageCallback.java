/*
 * Delivers a loaded bitmap to the collection list's ImageView whose tag still equals the image
 * URL.
 */
package com.dralenex.cm4restaurant;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dralenex.cm4restaurant.oss.OssImageLoader.ImageCallback;

class CollectionImageCallback implements ImageCallback {
    final CollectionActivity.CollectionAdapter adapter;
    
    CollectionImageCallback(CollectionActivity.CollectionAdapter adapter) {
    	this.adapter = adapter;
    }
    
    @Override
    public void onImageLoaded(String url, Bitmap bitmap) {
        // A null result means no row in the list view is still tagged with this URL, so the bitmap
        // is dropped.
        ImageView img = (ImageView) this.adapter.activity.listView.findViewWithTag(url);
        if (img != null && bitmap != null) {
            // Clearing the tag keeps a repeat callback for this URL from matching the same view
            // again.
            img.setTag("");
            img.setImageBitmap(bitmap);
        }
    }
}
