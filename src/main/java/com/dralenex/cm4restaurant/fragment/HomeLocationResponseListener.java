/*
 * Fills the home fragment's locations from a reply and shows the first location's name in the
 * location text. The response code is not checked; only the body decides what happens.
 */
package com.dralenex.cm4restaurant.fragment;

import com.dralenex.cm4restaurant.model.Location;
import com.dralenex.cm4restaurant.tools.AsyncHttpRunner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HomeLocationResponseListener implements AsyncHttpRunner.ResponseCallback {
	
	final HomeFragment fragment;
	
	HomeLocationResponseListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(int responseCode, String responseStr) {
		// Parse Result
		try {
			// An empty response, or one without laData (an error reply), is skipped and leaves
			// locations and the text unchanged.
			if (!responseStr.equals("")) {
				JSONObject object = new JSONObject(responseStr);
				JSONArray locationArray = object.optJSONArray("laData");
				for (int i = 0; locationArray != null && i < locationArray.length(); i++) {
					JSONArray array = locationArray.getJSONArray(i);
					// Each entry is a JSON array: element 0 becomes the name and elements 1 and 2
					// the two doubles, and optDouble gives NaN when a value is absent.
					Location location = new Location(array.optDouble(1), array.optDouble(2), array.optString(0));
					// Locations are appended without clearing, so a second reply adds to the
					// first, and the text still shows the earliest entry.
					fragment.locations.add(location);
				}
				// 初始化地址（没有任何位置时保持原样）
				if (!fragment.locations.isEmpty())
					fragment.locationText.setText(fragment.locations.get(0).name);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
