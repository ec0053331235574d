/*
 * Passes msg.obj to the stored callback as a Bitmap with its key; Handler's no-argument
 * constructor binds to the creating thread's Looper, so the callback runs on the thread that
 * called loadImage.
 */
package com.dralenex.cm4restaurant.oss;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class CallbackHandler extends Handler {

    private final OssImageLoader.ImageCallback callback;
    private final String key;

    CallbackHandler(final OssImageLoader.ImageCallback callback, final String key) {
        this.callback = callback;
        this.key = key;
    }

    @Override
    public void handleMessage(Message msg) {
        callback.onImageLoaded(key, (Bitmap) msg.obj);
    }
}
