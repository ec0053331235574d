/*
 * Fills LocationActivity.locations from the reply's laData array, then installs a fresh
 * LocationAdapter on the list view. The status argument is not read, and an empty reply skips
 * parsing but still sets the adapter.
 */
package com.dralenex.cm4restaurant;

import com.dralenex.cm4restaurant.model.Location;
import com.dralenex.cm4restaurant.tools.AsyncHttpRunner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LocationLoadHandler implements AsyncHttpRunner.ResponseCallback {
    final LocationActivity activity;

    LocationLoadHandler(LocationActivity locationActivity) {
        this.activity = locationActivity;
    }

    @Override
    public void onResult(int status, String info) {
        try {
            if (!info.equals("")) {
                JSONArray array = new JSONObject(info).optJSONArray("laData");
                for (int i = 0; i < array.length(); i++) {
                    JSONArray temp = array.getJSONArray(i);
                    // Each entry is an array: index 0 is the name, and indices 1 and 2 go in as
                    // the first two Location arguments; optDouble yields NaN when an index is
                    // missing.
                    Location location = new Location(temp.optDouble(1), temp.optDouble(2), temp.optString(0));
                    this.activity.locations.add(location);
                }
            }
            this.activity.adapter = this.activity.new LocationAdapter();
            this.activity.listView.setAdapter(this.activity.adapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
