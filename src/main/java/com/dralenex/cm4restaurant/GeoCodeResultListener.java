/*
 * Receives reverse-geocoding results for the map centre and fills the nearby list with the points
 * of interest found there, marking the city as located.
 */
package com.dralenex.cm4restaurant;

import android.util.Log;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.util.List;

class GeoCodeResultListener implements OnGetGeoCoderResultListener{
    private final MapStatusListener statusListener;

    GeoCodeResultListener(MapStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        List<PoiInfo> infos = result.getPoiList();
        // A null POI list is treated as a network failure and leaves the previous list in place,
        // while an empty list still replaces it.
        if(infos != null){
            statusListener.activity.nearbyAdapter.setPois(infos);
            statusListener.activity.nearbyAdapter.notifyDataSetChanged();
            Log.e("startMap","startMap");
            statusListener.activity.cityLocated = true;
        }else{
            statusListener.activity.showToast("请检查网络");
        }
    }

    /**
     * Forward geocoding results are ignored.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
    }
}
