/*
 * Puts a loaded image into SupplierInfoFragment's headView. Unlike ImageLoadCallback, it ignores
 * the path and does no tag lookup or null check on the bitmap.
 */
package com.dralenex.cm4restaurant.fragment;

import android.graphics.Bitmap;

import com.dralenex.cm4restaurant.oss.OssImageLoader;

/**
 * 异步加载供应商图片时的回调
 */
class SupplierImageLoadCallback implements OssImageLoader.ImageCallback {
    final SupplierInfoFragment owner;

    SupplierImageLoadCallback(SupplierInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onImageLoaded(String path, Bitmap bitmap) {
        owner.headView.setImageBitmap(bitmap);
    }
}
