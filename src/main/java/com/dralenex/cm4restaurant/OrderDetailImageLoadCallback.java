/*
 * Puts a loaded image into the order-detail list view whose tag equals the image path.
 */
package com.dralenex.cm4restaurant;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dralenex.cm4restaurant.oss.OssImageLoader;

class OrderDetailImageLoadCallback implements OssImageLoader.ImageCallback {


    final OrderDetailActivity.OrderDetailAdapter adapter;

    OrderDetailImageLoadCallback(OrderDetailActivity.OrderDetailAdapter adapter) {

        this.adapter = adapter;
    }

    @Override
    public void onImageLoaded(String path, Bitmap bitmap) {
        // findViewWithTag returns null when no view in the list carries this path as its tag. A
        // null view or a null bitmap means the image is dropped.
        ImageView mImageView = (ImageView) adapter.orderDetailActivity.listView.findViewWithTag(path);
        if (mImageView != null && bitmap != null) {
            // Clearing the tag stops a later result for the same path from finding this view
            // again.
            mImageView.setTag("");
            mImageView.setImageBitmap(bitmap);
        }
    }
}
