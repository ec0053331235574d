package com.dralenex.cm4restaurant;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dralenex.cm4restaurant.oss.OssImageLoader;

/**
 * Puts a loaded image into the view tagged with the path plus "2".
 */
class SearchShopImageCallback implements OssImageLoader.ImageCallback {


    final SearchGoodsActivity.GoodsAdapter adapter;

    SearchShopImageCallback(SearchGoodsActivity.GoodsAdapter adapter) {

        this.adapter = adapter;
    }

    @Override
    public void onImageLoaded(String path, Bitmap bitmap) {
        // String concatenation adds the suffix, for example "x.png" becomes "x.png2". So this
        // callback never matches views tagged for SearchGoodsImageCallback.
        ImageView mImageView = (ImageView) adapter.searchGoodsActivity.goodsListView.findViewWithTag(path + 2);
        if (mImageView != null && bitmap != null) {
            // The tag is cleared so later lookups for the same tag no longer match this view.
            mImageView.setTag("");
            mImageView.setImageBitmap(bitmap);
        }
    }
}
