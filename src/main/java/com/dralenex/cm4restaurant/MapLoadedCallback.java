/*
 * Once the map has loaded and has a height, places the scale control 160 pixels from the left and
 * 90 above the bottom of the map view.
 */
package com.dralenex.cm4restaurant;

import android.graphics.Point;

import com.baidu.mapapi.map.BaiduMap;

class MapLoadedCallback implements BaiduMap.OnMapLoadedCallback{
    private final MapActivity activity;

    MapLoadedCallback(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapLoaded() {
        activity.mapView.setScaleControlPosition(new Point(160, activity.mapView.getHeight() - 90));
    }
}
