/*
 * Appends the next page of shops to the home list. The pull-to-refresh indicator is stopped first;
 * then, on success, the paging fields are updated and each laData row becomes a Restaurant.
 */
package com.dralenex.cm4restaurant.fragment;

import com.dralenex.cm4restaurant.model.Restaurant;
import com.dralenex.cm4restaurant.tools.AsyncHttpRunner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HomeMoreShopsResponseListener implements AsyncHttpRunner.ResponseCallback {

	final HomeFragment fragment;
	
	HomeMoreShopsResponseListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(int responseCode, String responseStr) {
		// Parse Result
		fragment.listView.onRefreshComplete();
		if (responseCode == 1) {
			try {
				JSONObject object = new JSONObject(responseStr);
				// optInt returns 0 for a missing key, so a reply without paging info sets
				// currentPage, pageSize and totalCount to 0.
				fragment.currentPage = object.optInt("pageNumber");
				fragment.pageSize = object.optInt("pageSize");
				fragment.totalCount = object.optInt("totalRows");
				if (object.has("laData")) {
					JSONArray shopContent = object.getJSONArray("laData");
					for (int j = 0; j < shopContent.length(); j++) {
						JSONArray content = shopContent.optJSONArray(j);
						// Rows are added without clearing, unlike the first-page listener, so
						// earlier pages stay in place.
						fragment.shops.add(new Restaurant(content));
					}
				} else {
					fragment.showToast("该分类下暂无供应商");
				}
				// Skipped when parsing throws, so rows added before the error are not shown until
				// the adapter is next notified.
				fragment.listAdapter.notifyDataSetChanged();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			fragment.showToast("您的网络好像不太顺畅哦");
		}
	}

}
