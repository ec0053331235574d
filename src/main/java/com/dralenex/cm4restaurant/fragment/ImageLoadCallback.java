/*
 * Puts a loaded bitmap into the order-list ImageView whose tag equals the image path.
 */
package com.dralenex.cm4restaurant.fragment;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dralenex.cm4restaurant.oss.OssImageLoader;

/**
 * 异步加载列表图片时的回调
 */
class ImageLoadCallback implements OssImageLoader.ImageCallback {
    final PagerFragment.OrderAdapter owner;

    ImageLoadCallback(PagerFragment.OrderAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onImageLoaded(String path, Bitmap bitmap) {
        // The view is found by tag rather than held directly, so a recycled row now tagged with
        // another path is not found and keeps its own image.
        ImageView imageView = (ImageView) owner.fragment.listView
                .findViewWithTag(path);
        if (imageView != null && bitmap != null) {
            // Clearing the tag stops a later result for the same path from matching this view
            // again.
            imageView.setTag("");
            imageView.setImageBitmap(bitmap);
        }
    }
}
