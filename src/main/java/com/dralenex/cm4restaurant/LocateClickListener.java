/*
 * Asks the map screen's location client for a new location fix when tapped.
 */
package com.dralenex.cm4restaurant;

import android.view.View;

class LocateClickListener implements View.OnClickListener{
    private final MapActivity activity;

    LocateClickListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.locationClient.requestLocation();
    }
}
