package com.dralenex.cm4restaurant;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Returns the chosen location to the calling activity and closes the picker.
 */
class LocationItemClickListener implements View.OnClickListener {
    final LocationActivity.LocationAdapter adapter;
    private final double latitude;
    private final String locationName;
    private final double longitude;

    /**
     * d is the latitude and d2 the longitude; swapping them swaps the returned extras.
     */
    LocationItemClickListener(LocationActivity.LocationAdapter locationAdapter, String str, double d, double d2) {
        this.adapter = locationAdapter;
        this.locationName = str;
        this.latitude = d;
        this.longitude = d2;
    }

    @Override
    public void onClick(View v) {
        Intent data = new Intent();
        data.putExtra("locationName", this.locationName);
        // Coordinates travel as strings, so receivers must read them with getStringExtra.
        data.putExtra("lat", this.latitude + "");
        data.putExtra("lon", this.longitude + "");
        this.adapter.activity.setResult(Activity.RESULT_OK,data);
        this.adapter.activity.finish();
    }
}
