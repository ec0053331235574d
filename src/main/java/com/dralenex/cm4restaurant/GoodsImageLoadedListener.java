/*
 * Puts a loaded goods image into the list ImageView tagged with its key, dropping it when no such
 * view exists or the bitmap is null.
 */
package com.dralenex.cm4restaurant;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dralenex.cm4restaurant.oss.OssImageLoader;

class GoodsImageLoadedListener implements OssImageLoader.ImageCallback {
    final GoodsListActivity.GoodsAdapter adapter;

    GoodsImageLoadedListener(GoodsListActivity.GoodsAdapter goodsAdapter) {
        this.adapter = goodsAdapter;
    }

    @Override
    public void onImageLoaded(String key, Bitmap bitmap) {
        ImageView imageView = (ImageView) this.adapter.activity.listView.findViewWithTag(key);
        if (imageView == null || bitmap == null) {
            return;
        }
        // Resetting the tag stops later callbacks for the same key from finding this view again.
        imageView.setTag("");
        imageView.setImageBitmap(bitmap);
    }
}
