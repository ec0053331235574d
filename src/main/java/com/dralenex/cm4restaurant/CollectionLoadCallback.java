/*
 * Appends the next page of collected shops to CollectionActivity's items after a pull-up load.
 * Unlike the refresh callback, it keeps the items already loaded. On success it updates only
 * pageSize and totalCount, not pageIndex.
 */
package com.dralenex.cm4restaurant;

import com.dralenex.cm4restaurant.model.ShopInfo;
import com.dralenex.cm4restaurant.tools.AsyncHttpRunner.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CollectionLoadCallback implements ResponseCallback {
    CollectionLoadCallback(CollectionActivity activity)
    {
        this.activity=activity;
    }
    final CollectionActivity activity;
    @Override
    public void onResult(int flag, String result) {
        if(flag==1)
        {
            // Ends the pull indicator before parsing, so it stops even when parsing throws.
            activity.listView.onRefreshComplete();
            //解析
            try {
                JSONObject obj = new JSONObject(result);
                // optInt gives 0 for a missing key, so a reply without "pageSize" sets pageSize to
                // 0.
                activity.pageSize = obj.optInt("pageSize");
                //总记录数
                activity.totalCount = obj.optInt("totalRows");
                // A missing or empty "laData" array only shows a toast, and rows loaded earlier
                // stay in place.
                if (obj.has("laData") && obj.getJSONArray("laData").length() > 0) {
                    JSONArray list = obj.getJSONArray("laData");
                    for (int i = 0; i < list.length(); i++) {
                        JSONArray item = list.optJSONArray(i);
                        activity.items.add(new ShopInfo(item));
                    }
                } else {
                    activity.showToast("暂无收藏");
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            //刷新
            activity.adapter.notifyDataSetChanged();
        }
        else {
            activity.listView.onRefreshComplete();
            // 这一页没有取到，下次上拉仍取这一页
            activity.pageIndex--;
            activity.showToast("请求出错");
        }
    }
}
