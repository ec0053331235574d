/*
 * Replaces CollectionActivity's collected-shop list with the page the server returns on a reload.
 * It clears items and stores the reported page number, size and total. It then fills items from
 * "laData" and shows or hides the empty-state layout. The loading view is hidden after both
 * success and failure.
 */
package com.dralenex.cm4restaurant;

import android.view.View;

import com.dralenex.cm4restaurant.model.ShopInfo;
import com.dralenex.cm4restaurant.tools.AsyncHttpRunner.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CollectionRefreshCallback implements ResponseCallback {
    CollectionRefreshCallback(CollectionActivity activity)
    {
        this.activity=activity;
    }
    final CollectionActivity activity;
    @Override
    public void onResult(int flag, String result) {
        if(flag==1)
        {
            // Clearing before parsing means a reply that fails to parse leaves the list empty
            // rather than stale, and the adapter is still told to redraw.
            activity.items.clear();
            activity.listView.onRefreshComplete();
            //解析
            try {
                JSONObject obj = new JSONObject(result);
                //当前页的页码
                activity.pageIndex = obj.optInt("pageNumber");
                activity.pageSize = obj.optInt("pageSize");
                //总记录数
                activity.totalCount = obj.optInt("totalRows");
                if (obj.has("laData") && obj.getJSONArray("laData").length() > 0) {
                    // Hides the empty-state layout again when results arrive after an earlier
                    // empty reload.
                    activity.noInfoLayout.setVisibility(View.GONE);
                    JSONArray list = obj.getJSONArray("laData");
                    for (int i = 0; i < list.length(); i++) {
                        JSONArray item = list.optJSONArray(i);
                        activity.items.add(new ShopInfo(item));
                    }
                } else {
                    activity.showToast("暂无收藏");
                    activity.noInfoLayout.setVisibility(View.VISIBLE);
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            //刷新
            activity.adapter.notifyDataSetChanged();
        }
        else {
            activity.listView.onRefreshComplete();
            activity.showToast("您的网络好像不太顺畅哦");
        }
        activity.hideLoading(activity.listView, activity.progressBar);
    }
}
