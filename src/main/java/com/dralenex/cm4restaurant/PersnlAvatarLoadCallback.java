/*
 * Shows a loaded avatar in the profile screen's avatar view. A null bitmap leaves the current
 * image in place.
 */
package com.dralenex.cm4restaurant;

import android.graphics.Bitmap;

import com.dralenex.cm4restaurant.oss.OssImageLoader;

class PersnlAvatarLoadCallback implements OssImageLoader.ImageCallback {


    final PersnlActivity persnlActivity;

    PersnlAvatarLoadCallback(PersnlActivity persnlActivity) {

        this.persnlActivity = persnlActivity;
    }

    @Override
    public void onImageLoaded(String path, Bitmap bitmap) {
        if (bitmap != null) persnlActivity.avatarView.setImageBitmap(bitmap);
    }
}
