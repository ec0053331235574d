/*
 * Rebuilds the cart from a server reply. Each shop in sallerInfoList is looked up by its id in
 * sallerToGoodsMap, and its goods become one group. Each parsed item resets and reloads its count
 * in the app-level counter, so the counts match the server. Afterwards the empty-cart view is set,
 * the adapter is attached and the total is recomputed. A failed request only shows a network
 * toast, after the groups were already cleared.
 */
package com.dralenex.cm4restaurant.fragment;

import android.view.View;

import com.dralenex.cm4restaurant.model.Goods;
import com.dralenex.cm4restaurant.tools.AsyncHttpRunner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CartLoadResponseListener implements AsyncHttpRunner.ResponseCallback {

	final CartFragment fragment;
	
	CartLoadResponseListener(CartFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(int responseCode, String responseStr) {
		fragment.goodsGroups.clear();
		fragment.shopIds.clear();
		// Always 0 right after the two clears, and the end of the method compares the group count
		// against it.
		int clearedSize = fragment.goodsGroups.size();
		// Parse Result
		if (responseCode == 1) {
			try {
				JSONObject object = new JSONObject(responseStr);
				if (object.has("sallerInfoList")) {
					if (object.length() > 0) {	
						JSONArray array = object.optJSONArray("sallerInfoList");
						JSONObject listObject = object.getJSONObject("sallerToGoodsMap");
						for (int i = 0; i < array.length(); i++) {
							// Each shop is a JSON array: element 0 is the shop id used as the map
							// key, element 1 is the shop name.
							JSONArray shop = array.optJSONArray(i);
							String shopId = shop.optString(0);
							JSONArray goodsList = listObject.optJSONArray(shopId);
							List<Goods> goods = new ArrayList<Goods>();
							for (int j = 0; j < goodsList.length(); j++) {
								JSONArray goodsObject = goodsList.optJSONArray(j);
								Goods productInformartion = new Goods(goodsObject, "CarGoods");
								productInformartion.shopName = shop.optString(1);
								productInformartion.categoryId = shopId;
								goods.add(productInformartion);
								// A reset and then an add make the counter hold exactly the
								// server's goodsNumber instead of adding to an earlier load; for
								// example, a stale 3 and a server 2 give 2.
								fragment.app.resetQuantity(productInformartion.goodsId);
								fragment.app.addQuantity(productInformartion.goodsId, Float.parseFloat(productInformartion.goodsNumber));
							}
							fragment.goodsGroups.add(goods);
							// visitedGroups is not cleared in this method, so it gathers groups
							// across loads.
							fragment.visitedGroups.add(goods);
							if (fragment.goodsGroups.isEmpty()) {
								fragment.noneLayout.setVisibility(View.VISIBLE);
							} else {
								fragment.noneLayout.setVisibility(View.GONE);
							}
						}

						// No shop came since the clear: the cart is empty.
						if (fragment.goodsGroups.size() == clearedSize) {
							fragment.noneLayout.setVisibility(View.VISIBLE);
						}

						fragment.listView.setAdapter(fragment.adapter);
						fragment.adapter.notifyDataSetChanged();
						// Runs after the counter has been reloaded, so the total reflects the
						// server quantities.
						fragment.updateSumPrice();
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else {
			fragment.showToast("您的网络好像不太顺畅哦");
		}
	}

}
