/*
 * Sets a loaded shop image on the home list's ImageView still tagged with that URL; a row retagged
 * for another shop, or a null bitmap, is left alone.
 */
package com.dralenex.cm4restaurant.fragment;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dralenex.cm4restaurant.oss.OssImageLoader;

class HomeShopImageCallback implements OssImageLoader.ImageCallback {

	final HomeFragment.ShopAdapter adapter;
	
	HomeShopImageCallback(HomeFragment.ShopAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onImageLoaded(String url, Bitmap bitmap) {
		ImageView imageView = (ImageView) adapter.owner.listView.findViewWithTag(url);
		if (imageView != null && bitmap != null) {
			imageView.setTag("");// 清空URL
			imageView.setImageBitmap(bitmap);// 显示图片
		}
	}

}
