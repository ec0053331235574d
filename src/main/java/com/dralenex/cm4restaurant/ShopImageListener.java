/*
 * Puts a downloaded shop image into the list row whose image view is tagged with the image key.
 */
package com.dralenex.cm4restaurant;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dralenex.cm4restaurant.oss.OssImageLoader;

class ShopImageListener implements OssImageLoader.ImageCallback{
    private final LookAroundActivity.ShopAdapter adapter;

    ShopImageListener(LookAroundActivity.ShopAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onImageLoaded(String key, Bitmap bitmap) {
        ImageView frontImage = (ImageView) adapter.activity.listView.findViewWithTag(key);
        if(frontImage != null && bitmap != null){
            // Once the tag is cleared, later lookups with this key no longer find this view.
            frontImage.setTag("");
            frontImage.setImageBitmap(bitmap);
        }
    }
}
