/*
 * Loads images by key from three tiers in order: a soft-reference memory map, a disk cache through
 * CommonUtils, then a network read whose NetworkReadCallback fills both caches. Results reach the
 * caller through a CallbackHandler message rather than a return value. Saving first shrinks the
 * bitmap to roughly 100 pixels on its long side and about 10 KB of JPEG, then hands its PNG bytes
 * and a CacheSaveCallback for that shrunk copy to the remote file object. setContext must run
 * first, since the disk cache and both callbacks read appContext.
 */
package com.dralenex.cm4restaurant.oss;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.dralenex.cm4restaurant.tools.CommonUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class OssImageLoader {

    public static interface ImageCallback {
        void onImageLoaded(String key, Bitmap bitmap);
    }

    public static interface ProgressListener {
        void onProgress(int percent);
    }

    private static final String logTag = "OSSOperator";

    static Context appContext;

    public static void setContext(Context context) {
        appContext = context;
    }

    /**
     * Soft references let the garbage collector clear bitmaps under memory pressure; a cleared
     * entry stays in the map and reads back as null.
     */
    public static Map<String, SoftReference<Bitmap>> imageCache = new HashMap<String, SoftReference<Bitmap>>();

    public static void loadImage(String key, final ImageCallback callback) {
        // A null or empty key returns without ever calling the callback.
        if (TextUtils.isEmpty(key)) return;

        // create handler for callback
        Handler internalHandler = new CallbackHandler(callback, key);

        // get from cache
        if (imageCache.containsKey(key)) {
            // A cleared reference gives null here, and the lookup falls through to the disk cache.
            Bitmap bmp = imageCache.get(key).get();
            if (bmp != null) {
                // Even a memory hit is posted as a message, so the callback runs after loadImage
                // returns, not inside it.
                Message msg = internalHandler.obtainMessage();
                msg.obj = bmp;
                msg.sendToTarget();
                Log.i(logTag, "read from cache");
                return;
            }
        }

        // get from sdcard cache
        Bitmap bmp = CommonUtils.loadBitmapFromCache(appContext, key);
        if (bmp != null) {
            // A disk hit is promoted into the memory map so the next request for this key skips
            // the disk.
            imageCache.put(key, new SoftReference<Bitmap>(bmp));
            Message msg = internalHandler.obtainMessage();
            msg.obj = bmp;
            msg.sendToTarget();
            Log.i(logTag, "read from sdcard");
            return;
        }

        // read from network
        com.b.a.a.b.d.f ossFile = new com.b.a.a.b.d.f(OssManager.getOssService(), key);
        ossFile.b(new NetworkReadCallback(internalHandler, key));
    }

    public static void saveImage(String key, Bitmap bitmap) {
        // The scaled copy, not the original, is both what is encoded to PNG here and what
        // CacheSaveCallback keeps.
        Bitmap realbitmap = scaleBitmap(bitmap);
        com.b.a.a.b.d.f ossFile = new com.b.a.a.b.d.f(OssManager.getOssService(), key);
        ossFile.a(toPngBytes(realbitmap), "raw");
        ossFile.l();
        ossFile.b(new CacheSaveCallback(key, realbitmap));
    }

    private static Bitmap scaleBitmap(Bitmap sourceBitmap) {
        int size = 100;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        sourceBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Integer division in KiB: only encodings of at least 1025 * 1024 = 1,049,600 bytes are
        // redone at quality 50.
        if ((baos.toByteArray().length) / 1024 > 1024) {
            baos.reset();
            sourceBitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        byte[] buffer = new byte[0];
        try {
            buffer = readStream(isBm);
        } catch (IOException e) {
            e.printStackTrace();
        }
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(buffer, 0, buffer.length, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        int scale = 1;
        // The longer side divided by 100, truncated, becomes inSampleSize, which BitmapFactory
        // rounds down to a power of two: 1600x1200 gives 16 and about 100x75, while 1000x500 gives
        // 10, used as 8, about 125x62; images at most 100 pixels on the long side keep scale 1.
        if (w >= h && w > size) {
            scale = (int) (newOpts.outWidth / (size * 1.0f));
        } else if (w < h && h > size) {
            scale = (int) (newOpts.outHeight / (size * 1.0f));
        }
        if (scale <= 0) {
            scale = 1;
        }
        newOpts.inSampleSize = scale;
        Bitmap bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length, newOpts);
        return compressToSize(bitmap);
    }

    public static byte[] readStream(InputStream inStream) throws IOException {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        // Copies in 1024-byte chunks until read reports -1; the input stream is left open.
        while ((len = inStream.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }
        outStream.close();
        return outStream.toByteArray();
    }

    private static Bitmap compressToSize(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Quality falls by 10 per pass from 100 until length / 1024 is 10 or less, meaning the
        // JPEG is under 11 * 1024 = 11,264 bytes.
        while (baos.toByteArray().length / 1024 > 10) {
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        return BitmapFactory.decodeStream(isBm, null, null);
    }

    public static void deleteImage(String key) {
        com.b.a.a.b.d.f ossFile = new com.b.a.a.b.d.f(OssManager.getOssService(), key);
        ossFile.l();
        // DeleteCallback only logs, so the caller gets no signal about the delete.
        ossFile.a(new DeleteCallback());
    }

    private static byte[] toPngBytes(Bitmap bitmap) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality argument, so these bytes are not bound by the
        // JPEG size limit applied in compressToSize.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        byte[] imageBytes = os.toByteArray();
        try {
            os.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imageBytes;
    }

    static Bitmap decodeBytes(byte[] source) {
        return BitmapFactory.decodeByteArray(source, 0, source.length);
    }
}
