/*
 * Appends the next page of orders to the PagerFragment's list, after PagerLoadCallback has filled
 * the first page.
 */
package com.dralenex.cm4restaurant.fragment;

import com.dralenex.cm4restaurant.model.Order;
import com.dralenex.cm4restaurant.tools.AsyncHttpRunner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载更多请求回调
 */
class LoadMoreCallback implements AsyncHttpRunner.ResponseCallback {
    final PagerFragment owner;

    LoadMoreCallback(PagerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int code, String response) {
        // The pull-up spinner ends first, so it stops even when the request fails or the reply
        // cannot be parsed.
        owner.listView.onRefreshComplete();
        if (code == 1) {
            try {
                JSONObject json = new JSONObject(response);
                // optInt gives 0 for a missing key, so a reply without a paging field resets that
                // counter to 0.
                owner.pageNumber = json.optInt("pageNumber");
                owner.pageSize = json.optInt("pageSize");
                owner.pageCount = json.optInt("totalRows");

                if (json.has("laData")) {
                    JSONArray array = json.getJSONArray("laData");

                    for (int idx = 0; idx < array.length(); idx++) {
                        // Each laData element is itself an array, and it is handed whole to the
                        // Order constructor.
                        JSONArray inner = array.optJSONArray(idx);

                        Order order = new Order(inner);
                        owner.orders.add(order);
                    }
                } else {
                    owner.showToast("该分类下暂无供应商");
                }
                owner.adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            owner.showToast("您的网络好像不太顺畅哦");
        }
    }
}
