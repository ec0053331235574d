/*
 * Puts a downloaded picture into the cart row whose ImageView is tagged with the image url.
 */
package com.dralenex.cm4restaurant.fragment;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dralenex.cm4restaurant.oss.OssImageLoader;

/**
 * 购物车图片加载完毕监听器
 *
 */
class CartImageCallback implements OssImageLoader.ImageCallback {

	final CartFragment.CartItemAdapter adapter;

	CartImageCallback(CartFragment.CartItemAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * The tag lookup returns null when no row carries this url any more. Clearing the tag
	 * afterwards keeps a later callback for the same url from matching this view.
	 */
	@Override
	public void onImageLoaded(String url, Bitmap bitmap) {

		// 通过标签找到图片位置
		ImageView view = (ImageView) adapter.parentListView
				.findViewWithTag(url);

		// 错误检查
		if (view == null || bitmap == null)
			return;

		// 清除标签
		view.setTag("");
		// 刷新图片
		view.setImageBitmap(bitmap);
	}

}
