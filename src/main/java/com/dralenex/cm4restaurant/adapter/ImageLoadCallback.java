/*
 * Applies a downloaded bitmap to the list row whose ImageView still carries that image URL as its
 * tag, so a row recycled for another shop, now tagged with another URL, is left untouched.
 */
package com.dralenex.cm4restaurant.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dralenex.cm4restaurant.oss.OssImageLoader;

class ImageLoadCallback implements OssImageLoader.ImageCallback {

    final ShopListAdapter adapter;
    
    ImageLoadCallback(ShopListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onImageLoaded(String url,Bitmap bitmap) {
        ImageView iv = (ImageView) adapter.listView.findViewWithTag(url);
        if (iv != null && bitmap!=null) {
            iv.setTag("");
            iv.setImageBitmap(bitmap);
        }
    }
}
