/*
 * Receives place search results for MapActivity and hands the list of places found to its search
 * adapter, then refreshes that list. Detail results are accepted and ignored.
 */
package com.dralenex.cm4restaurant;

import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;

class PoiSearchResultListener implements OnGetPoiSearchResultListener{
    private final MapActivity activity;

    PoiSearchResultListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        // Fills the search list with the places found for the typed keyword.
        if(result != null && result.getAllPoi() != null){
            // A null result or a null place list skips the update, so the list from the previous
            // search stays on screen.
            activity.searchAdapter.setPois(result.getAllPoi());
            activity.searchAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
    }
}
