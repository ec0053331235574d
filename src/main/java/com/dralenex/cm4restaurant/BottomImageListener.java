/*
 * Shows the second ad image in its view once loaded; a null bitmap leaves the view as it was, and
 * the key is not used.
 */
package com.dralenex.cm4restaurant;

import android.graphics.Bitmap;

import com.dralenex.cm4restaurant.oss.OssImageLoader;

class BottomImageListener implements OssImageLoader.ImageCallback{
    private final LookAroundActivity activity;

    BottomImageListener(LookAroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageLoaded(String key, Bitmap bitmap) {
        if(bitmap != null){
            activity.secondItemView.setImageBitmap(bitmap);
        }
    }
}
