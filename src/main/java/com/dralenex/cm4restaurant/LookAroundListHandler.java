/*
 * Loads the first page of shops for LookAroundActivity. It ends the pull-to-refresh animation,
 * replaces shops with the laData rows and copies pageNumber, pageSize and totalRows into the
 * activity. Unlike LookAroundPageHandler, it clears the list first and notifies the adapter even
 * when parsing fails.
 */
package com.dralenex.cm4restaurant;

import com.dralenex.cm4restaurant.model.Restaurant;
import com.dralenex.cm4restaurant.tools.AsyncHttpRunner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LookAroundListHandler implements AsyncHttpRunner.ResponseCallback {
    final LookAroundActivity activity;

    LookAroundListHandler(LookAroundActivity lookAroundActivity) {
        this.activity = lookAroundActivity;
    }

    @Override
    public void onResult(int status, String info) {
        // Called before the status check so the refresh indicator stops on every outcome.
        this.activity.listView.onRefreshComplete();
        if (status == 1) {
            // Only a successful reply clears shops; a network failure keeps the old rows.
            this.activity.shops.clear();
            try {
                JSONObject object = new JSONObject(info);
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
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.activity.homeAdapter.notifyDataSetChanged();
        } else {
            this.activity.showToast("您的网络好像不太顺畅哦");
        }
    }
}
