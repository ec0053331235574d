/*
 * Reads the home page's ad reply. On success, each laData entry is routed by the type code in its
 * element 1: it fills one of two promo image URLs or becomes a banner, and the promo images are
 * loaded afterwards.
 */
package com.dralenex.cm4restaurant.fragment;

import com.dralenex.cm4restaurant.model.GoodsPhoto;
import com.dralenex.cm4restaurant.tools.AsyncHttpRunner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HomeAdsResponseListener implements AsyncHttpRunner.ResponseCallback {

	final HomeFragment fragment;
	
	HomeAdsResponseListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(int responseCode, String responseStr) {
		// Parse Result
		// 加载广告页成功
		if (responseCode == 1) {
			// Banners are cleared only on a successful request, so a failed one keeps the old
			// banners.
			fragment.banners.clear();
			String echoCode = fragment.parseEcho(responseStr);
			// An echo of 100 skips parsing and leaves banners empty, but promo images are still
			// loaded from whatever URLs the fragment already holds.
			if (!echoCode.equals("100")) {
				try {
					JSONObject object = new JSONObject(responseStr);
					JSONArray jsonArray = object.getJSONArray("laData");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONArray content = jsonArray.getJSONArray(i);
						String type = content.getString(1);
						// Element 0 is the URL, and any type other than the three listed is
						// ignored. A JSONException partway through keeps the entries read before
						// it.
						if (type.equals("201")) {
							fragment.imageUrlOne = content.getString(0);
						} else if (type.equals("202")) {
							fragment.imageUrlTwo = content.getString(0);
						} else if (type.equals("100")) {
							fragment.banners.add(new GoodsPhoto(content));
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			fragment.loadPromoImages();
		}
	}

}
