/*
 * Puts a loaded banner bitmap into the gallery view still tagged with its URL, then clears that
 * tag so a repeated callback for the same URL finds nothing.
 */
package com.dralenex.cm4restaurant.fragment;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dralenex.cm4restaurant.oss.OssImageLoader;

class HomeGalleryImageCallback implements OssImageLoader.ImageCallback {

	final HomeFragment.BannerAdapter adapter;
	
	HomeGalleryImageCallback(HomeFragment.BannerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onImageLoaded(String url, Bitmap bitmap) {
		ImageView imageView = (ImageView) adapter.owner.bannerGallery.findViewWithTag(url);
		if (imageView != null && bitmap != null) {
			imageView.setImageBitmap(bitmap);
			imageView.setTag("");
		}
	}

}
