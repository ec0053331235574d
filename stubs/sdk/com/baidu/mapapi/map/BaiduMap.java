/*
 * Stand-in for the Baidu map SDK's BaiduMap: a plain renderer stand-in that keeps the map status
 * (centre and zoom), reports each change to its status listener and tells its loaded callback once
 * the MapView has been laid out. All callbacks are posted on the main looper.
 */
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    // A new map opens on Beijing's centre at zoom 12 until it is moved.
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12f);
    private OnMapLoadedCallback loadedCallback;
    private OnMapStatusChangeListener statusListener;
    private boolean laidOut;
    private boolean destroyed;

    BaiduMap() {
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
        if (laidOut && callback != null) {
            postLoaded(callback);
        }
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void setMapStatus(MapStatusUpdate update) {
        status = update.applyTo(status);
        MapStatus now = status;
        OnMapStatusChangeListener listener = statusListener;
        if (listener == null) {
            return;
        }
        handler.post(() -> {
            if (destroyed) {
                return;
            }
            listener.onMapStatusChangeStart(now);
            listener.onMapStatusChange(now);
            listener.onMapStatusChangeFinish(now);
        });
    }

    public MapStatus getMapStatus() {
        return status;
    }

    void onViewLaidOut() {
        if (!laidOut) {
            laidOut = true;
            if (loadedCallback != null) {
                postLoaded(loadedCallback);
            }
        }
    }

    void destroy() {
        destroyed = true;
    }

    private void postLoaded(OnMapLoadedCallback callback) {
        handler.post(() -> {
            if (!destroyed) {
                callback.onMapLoaded();
            }
        });
    }
}
