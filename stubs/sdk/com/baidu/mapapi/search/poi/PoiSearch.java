/*
 * Stand-in for the Baidu search SDK's PoiSearch: a small replacement over the stand-in place list.
 * searchInCity answers, posted on the main looper, with the places of the option's city (every
 * city when none is given) whose name or address contains the keyword.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceList;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public void searchInCity(PoiCitySearchOption option) {
        String city = option.city == null ? "" : option.city.trim();
        String keyword = option.keyword == null ? "" : option.keyword.trim();
        handler.post(() -> {
            if (destroyed || listener == null) {
                return;
            }
            List<PoiInfo> found = new ArrayList<>();
            for (PoiInfo place : PlaceList.load()) {
                boolean inCity = city.isEmpty() || city.equals(place.city);
                boolean matches = place.name.contains(keyword) || place.address.contains(keyword);
                if (inCity && matches) {
                    found.add(place);
                }
            }
            listener.onGetPoiResult(new PoiResult(found));
        });
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
