/*
 * Puts a downloaded banner image into the banner view whose tag equals the image key.
 */
package com.dralenex.cm4restaurant;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dralenex.cm4restaurant.oss.OssImageLoader;

class BannerImageListener implements OssImageLoader.ImageCallback{

    private final LookAroundActivity.BannerAdapter adapter;

    BannerImageListener(LookAroundActivity.BannerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onImageLoaded(String key, Bitmap bitmap) {
        ImageView imageView = (ImageView) adapter.activity.banner.findViewWithTag(key);
        if(imageView != null && bitmap != null){
            imageView.setImageBitmap(bitmap);
            // Once the tag is cleared, a later callback with the same key can no longer find and
            // overwrite this view.
            imageView.setTag("");
        }
    }
}
