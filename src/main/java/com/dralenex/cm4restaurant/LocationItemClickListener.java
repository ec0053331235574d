/*
 * Returns the chosen location to the caller of LocationActivity: on click it puts the name and
 * both coordinates into a result Intent, sets RESULT_OK and finishes the activity.
 */
package com.dralenex.cm4restaurant;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class LocationItemClickListener implements View.OnClickListener {
    final LocationActivity.LocationAdapter adapter;
    private final double latitude;
    private final String locationName;
    private final double longitude;

    /**
     * The latitude comes before the longitude; swapping them swaps the returned extras.
     */
    LocationItemClickListener(LocationActivity.LocationAdapter locationAdapter, String locationName, double latitude, double longitude) {
        this.adapter = locationAdapter;
        this.locationName = locationName;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void onClick(View v) {
        Intent data = new Intent();
        data.putExtra("locationName", this.locationName);
        // Coordinates travel as strings made by concatenation, so 31.23 arrives as the String
        // "31.23", not as a double extra.
        data.putExtra("lat", this.latitude + "");
        data.putExtra("lon", this.longitude + "");
        this.adapter.activity.setResult(Activity.RESULT_OK,data);
        this.adapter.activity.finish();
    }
}
