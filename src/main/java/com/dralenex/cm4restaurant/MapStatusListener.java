/*
 * Watches the map camera: the start of any move marks the city as located, and when a move ends
 * the new centre point is reverse-geocoded.
 */
package com.dralenex.cm4restaurant;

import android.util.Log;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

class MapStatusListener implements BaiduMap.OnMapStatusChangeListener{

    final MapActivity activity;

    MapStatusListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
        Log.e("startMap","startMap");
        activity.cityLocated = true;
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        ReverseGeoCodeOption option = new ReverseGeoCodeOption().location(mapStatus.target);
        activity.geoCoder.reverseGeoCode(option);
        // Each finished move registers a fresh GeoCodeResultListener tied to this listener, so
        // results update the same map activity.
        activity.geoCoder.setOnGetGeoCodeResultListener(new GeoCodeResultListener(this));
    }
}
