/*
 * Carries a key and a bitmap so that its single-argument a override can put the bitmap into
 * OssImageLoader's soft memory cache and into the disk cache under that key; the other two
 * overrides do nothing.
 */
package com.dralenex.cm4restaurant.oss;

import android.graphics.Bitmap;

import com.b.a.a.b.a.j;
import com.b.a.a.b.c.h;
import com.dralenex.cm4restaurant.tools.CommonUtils;

import java.lang.ref.SoftReference;

class CacheSaveCallback extends j {

    private final String key;
    private final Bitmap bitmap;

    CacheSaveCallback(final String key, final Bitmap bitmap) {
        this.key = key;
        this.bitmap = bitmap;
    }

    @Override
    public void a(String objectName) {
        OssImageLoader.imageCache.put(key, new SoftReference<Bitmap>(bitmap));
        CommonUtils.saveBitmapToCache(OssImageLoader.appContext, key, bitmap);
    }

    @Override
    public void a(String objectName, int current, int total) {

    }

    @Override
    public void a(String objectName, h serviceException) {

    }
}
