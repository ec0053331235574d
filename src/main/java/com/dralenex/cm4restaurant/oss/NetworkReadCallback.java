/*
 * Decodes fetched bytes into a bitmap, posts it to the handler, then stores it in the memory and
 * disk caches so later loadImage calls for the same key stop before the network; the h override
 * posts an empty message instead.
 */
package com.dralenex.cm4restaurant.oss;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.b.a.a.b.c.h;
import com.dralenex.cm4restaurant.tools.CommonUtils;

import java.lang.ref.SoftReference;

class NetworkReadCallback extends com.b.a.a.b.a.d_2 {

    private final Handler handler;
    private final String key;

    NetworkReadCallback(final Handler handler, final String key) {
        this.handler = handler;
        this.key = key;
    }

    @Override
    public void a(String objectName, byte[] data) {
        // BitmapFactory returns null for undecodable bytes; the callback then receives null, and
        // loadImage's null check skips the cached null reference.
        Bitmap bitmap = OssImageLoader.decodeBytes(data);
        Message msg = handler.obtainMessage();
        msg.obj = bitmap;
        msg.sendToTarget();
        OssImageLoader.imageCache.put(key, new SoftReference<Bitmap>(bitmap));
        CommonUtils.saveBitmapToCache(OssImageLoader.appContext, key, bitmap);
        Log.i("OSSOperator", "read from network");
    }

    @Override
    public void a(String objectName, int current, int total) {

    }

    @Override
    public void a(String objectName, h serviceException) {
        // An empty message has a null obj, so the callback receives a null bitmap.
        handler.sendEmptyMessage(0);
    }
}
