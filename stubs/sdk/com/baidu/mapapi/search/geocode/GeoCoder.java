/*
 * Stand-in for the Baidu search SDK's GeoCoder: a small replacement over the stand-in place list.
 * reverseGeoCode answers, posted on the main looper, with up to 10 places of the list nearest to
 * the option's point, nearest first.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceList;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class GeoCoder {

    private static final int MAX_PLACES = 10;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public void reverseGeoCode(ReverseGeoCodeOption option) {
        LatLng point = option == null ? null : option.location;
        handler.post(() -> {
            if (destroyed || listener == null) {
                return;
            }
            List<PoiInfo> nearest = null;
            if (point != null) {
                nearest = PlaceList.load();
                nearest.sort(Comparator.comparingDouble(place -> DistanceUtil.getDistance(point, place.location)));
                nearest = new ArrayList<>(nearest.subList(0, Math.min(MAX_PLACES, nearest.size())));
            }
            listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(nearest));
        });
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
