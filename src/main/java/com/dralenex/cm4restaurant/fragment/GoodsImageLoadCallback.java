/*
 * Puts a loaded goods image into the list row whose ImageView is still tagged with that URL; if
 * the row was retagged or the bitmap is null, nothing is shown.
 */
package com.dralenex.cm4restaurant.fragment;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dralenex.cm4restaurant.oss.OssImageLoader;

class GoodsImageLoadCallback implements OssImageLoader.ImageCallback {

	final GoodsFragment.GoodsListAdapter adapter;
	
	GoodsImageLoadCallback(GoodsFragment.GoodsListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onImageLoaded(String url, Bitmap bitmap) {
		ImageView imageView = (ImageView) adapter.owner.goodsList.findViewWithTag(url);
		if (imageView != null && bitmap != null) {
			// Clearing the tag stops a later callback for the same URL from matching this view.
			imageView.setTag("");
			imageView.setImageBitmap(bitmap);// 显示图片
		}
	}

}
