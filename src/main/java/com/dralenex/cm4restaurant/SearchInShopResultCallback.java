/*
 * Replaces the shop search results with the server's laData array, each inner array becoming a
 * Goods built with the "supplier" tag. It then switches between the goods list and the empty-state
 * layout.
 */
package com.dralenex.cm4restaurant;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dralenex.cm4restaurant.model.Goods;
import com.dralenex.cm4restaurant.tools.AsyncHttpRunner.ResponseCallback;

class SearchInShopResultCallback implements ResponseCallback {
	final SearchInShopActivity activity;
	private final String keyword;

	SearchInShopResultCallback(SearchInShopActivity activity, String keyword) {
		this.activity = activity;
		this.keyword = keyword;
	}

	@Override
	public void onResult(int result, String rspContent) {
		if (result == 1) {
			// Cleared first so results from an earlier keyword never mix in.
			activity.goodsList.clear();
			// Replies of two characters or fewer, such as "{}", are treated as no hits.
			if (rspContent.length() > 2) {
				if (!activity.parseEcho(rspContent).equals(100)) {
					try {
						JSONObject jsonObject = new JSONObject(rspContent);
						JSONArray jsonArray = jsonObject.optJSONArray("laData");
						for (int i = 0; i < jsonArray.length(); i++) {
							Goods goods = new Goods(jsonArray.optJSONArray(i),
									"supplier");
							activity.goodsList.add(goods);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			activity.shopGoodsAdapter.notifyDataSetChanged();
			// With no goods, the hint quotes the keyword that was searched.
			if (activity.goodsList.isEmpty()) {
				activity.goodsListView.setVisibility(View.GONE);
				activity.noneLayout.setVisibility(View.VISIBLE);
				activity.hintTextView.setText("没有查询到\"" + keyword + "\"相关的商品");
			} else {
				activity.goodsListView.setVisibility(View.VISIBLE);
				activity.noneLayout.setVisibility(View.GONE);
			}
		} else {
			// A failed request keeps the old list and its visibility.
			activity.showToast("您的网络好像不太顺畅哦");
		}
	}
}
