package com.dralenex.cm4restaurant.image;

import android.graphics.Bitmap;

import com.dralenex.cm4restaurant.oss.OssImageLoader;

/**
 * An image callback split into success (with the bitmap and its key) and failure.
 */
public abstract class OssImageLoadListener implements OssImageLoader.ImageCallback {

    public abstract void onSuccess(Bitmap bitmap, String url);

    public abstract void onFailure();

    @Override
    public void onImageLoaded(String key, Bitmap bitmap) {
        if (bitmap != null) {
            onSuccess(bitmap, key);
        } else {
            onFailure();
        }
    }
}
