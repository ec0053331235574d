/*
 * Shows a loaded bitmap in the home fragment's first promo image and ignores null bitmaps; the URL
 * argument is not used to match a view.
 */
package com.dralenex.cm4restaurant.fragment;

import android.graphics.Bitmap;

import com.dralenex.cm4restaurant.oss.OssImageLoader;

class HomeSpecialOfferImageCallback implements OssImageLoader.ImageCallback {

	final HomeFragment fragment;
	
	HomeSpecialOfferImageCallback(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onImageLoaded(String url, Bitmap bitmap) {
		if (bitmap != null) {
			fragment.itemImageOne.setImageBitmap(bitmap);// 显示图片
		}
	}

}
