/*
 * Starts a keyword POI search in the current city after each edit of the map search box, hiding
 * the base layout while a keyword is present.
 */
package com.dralenex.cm4restaurant;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.baidu.mapapi.search.poi.PoiCitySearchOption;

class MapSearchTextWatcher implements TextWatcher{
    private final MapActivity activity;

    MapSearchTextWatcher(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String keyWord = s.toString().trim();
        // Whitespace-only text counts as empty: the base layout comes back and no search starts,
        // and earlier search results are not cleared here.
        if(!TextUtils.isEmpty(keyWord)){
            activity.baseLayout.setVisibility(View.GONE);
            activity.poiSearch.searchInCity((new PoiCitySearchOption()).city(activity.city).keyword(keyWord));
        }else{
            activity.baseLayout.setVisibility(View.VISIBLE);
        }
    }
}
