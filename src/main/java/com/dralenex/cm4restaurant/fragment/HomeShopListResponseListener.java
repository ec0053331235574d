package com.dralenex.cm4restaurant.fragment;

import com.dralenex.cm4restaurant.model.Restaurant;
import com.dralenex.cm4restaurant.tools.AsyncHttpRunner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HomeShopListResponseListener implements AsyncHttpRunner.ResponseCallback {

	final HomeFragment fragment;
	
	HomeShopListResponseListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(int responseCode, String responseStr) {
		// Parse Result
		fragment.listView.onRefreshComplete();
		// Only code 1 is parsed. Any other code shows the network toast and keeps the old shops.
		if (responseCode == 1) {
			// Cleared first, so this response replaces the list, while the more-shops listener
			// appends to it.
			fragment.shops.clear();
			try {
				JSONObject object = new JSONObject(responseStr);
				// optInt gives 0 for a missing paging field.
				fragment.currentPage = object.optInt("pageNumber");
				fragment.pageSize = object.optInt("pageSize");
				fragment.totalCount = object.optInt("totalRows");
				if (object.has("laData")) {
					JSONArray shopContent = object.getJSONArray("laData");
					for (int j = 0; j < shopContent.length(); j++) {
						JSONArray content = shopContent.optJSONArray(j);
						fragment.shops.add(new Restaurant(content));
					}
				} else {
					// Shown when laData is absent. The cleared list is still redrawn empty.
					fragment.showToast("该分类下暂无供应商");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Notified after a parse error too, so the list never shows rows of the cleared shops.
			fragment.listAdapter.notifyDataSetChanged();
		} else {
			fragment.showToast("您的网络好像不太顺畅哦");
		}
	}

}
