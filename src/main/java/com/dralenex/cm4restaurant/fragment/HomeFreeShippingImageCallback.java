/*
 * Shows a loaded bitmap in the home fragment's second promo image. A null bitmap leaves the image
 * as it was, and the URL is not checked.
 */
package com.dralenex.cm4restaurant.fragment;

import android.graphics.Bitmap;

import com.dralenex.cm4restaurant.oss.OssImageLoader;

class HomeFreeShippingImageCallback implements OssImageLoader.ImageCallback {

	final HomeFragment fragment;
	
	HomeFreeShippingImageCallback(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onImageLoaded(String url, Bitmap bitmap) {
		if (bitmap != null) {
			fragment.itemImageTwo.setImageBitmap(bitmap);// 显示图片
		}
	}

}
