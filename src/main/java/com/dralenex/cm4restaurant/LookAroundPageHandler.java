/*
 * Appends the next page of shops to LookAroundActivity.shops without clearing it, updating the
 * paging fields from the reply and then notifying the adapter. On a network failure it steps page
 * back by one.
 */
package com.dralenex.cm4restaurant;

import com.dralenex.cm4restaurant.model.Restaurant;
import com.dralenex.cm4restaurant.tools.AsyncHttpRunner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LookAroundPageHandler implements AsyncHttpRunner.ResponseCallback {
    final LookAroundActivity activity;

    LookAroundPageHandler(LookAroundActivity lookAroundActivity) {
        this.activity = lookAroundActivity;
    }

    @Override
    public void onResult(int status, String info) {
        // The refresh footer is released first so that happens on every outcome.
        this.activity.listView.onRefreshComplete();
        if (status == 1) {
            try {
                JSONObject object = new JSONObject(info);
                // page takes the server's pageNumber, replacing whatever it held before the
                // request; a missing key gives 0.
                this.activity.page = object.optInt("pageNumber");
                this.activity.pageSize = object.optInt("pageSize");
                this.activity.total = object.optInt("totalRows");
                if (object.has("laData")) {
                    JSONArray array = object.getJSONArray("laData");
                    for (int i = 0; i < array.length(); i++) {
                        JSONArray temp = array.optJSONArray(i);
                        this.activity.shops.add(new Restaurant(temp));
                    }
                } else {
                    this.activity.showToast("该分类下暂无供应商");
                }
                this.activity.homeAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // 这一页没有取到，下次上拉仍取这一页
            this.activity.page--;
            this.activity.showToast("您的网络好像不太顺畅哦");
        }
    }
}
