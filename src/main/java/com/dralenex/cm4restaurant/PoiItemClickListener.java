/*
 * Returns the tapped point of interest to the calling screen as the map activity's result, then
 * closes the map.
 */
package com.dralenex.cm4restaurant;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.baidu.mapapi.search.core.PoiInfo;

class PoiItemClickListener implements View.OnClickListener{
    private final PoiInfo info;
    private final MapActivity.PoiAdapter adapter;

    PoiItemClickListener(MapActivity.PoiAdapter adapter, PoiInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("city", adapter.activity.city);
        intent.putExtra("name", info.name);
        intent.putExtra("latitude", info.location.latitude);
        // Coordinates go in as doubles under the keys "latitude" and "lontitude".
        intent.putExtra("lontitude", info.location.longitude);
        adapter.activity.setResult(Activity.RESULT_OK, intent);
        // Finishing right after setResult delivers this intent to the screen that started the map.
        adapter.activity.finish();
    }
}
