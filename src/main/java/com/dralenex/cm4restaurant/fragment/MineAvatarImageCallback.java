/*
 * Sets a loaded avatar bitmap on the profile fragment's head image; a null bitmap keeps the
 * current image.
 */
package com.dralenex.cm4restaurant.fragment;

import android.graphics.Bitmap;

import com.dralenex.cm4restaurant.oss.OssImageLoader;

class MineAvatarImageCallback implements OssImageLoader.ImageCallback {
	
	final MineFragment fragment;
	
	MineAvatarImageCallback(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onImageLoaded(String url, Bitmap bitmap) {
		if (bitmap != null) {
			fragment.headImage.setImageBitmap(bitmap);// 显示图片
		}
	}

}
