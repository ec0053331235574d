/*
 * Appends the next page of suppliers to SupplierListActivity after a pull-up. The pull indicator
 * stops first on both outcomes. On success the page number, size and total come from the reply,
 * and the "laData" entries are added without clearing the list. A failed request steps pageNo back
 * by one.
 */
package com.dralenex.cm4restaurant;

import android.view.View;

import com.dralenex.cm4restaurant.model.Restaurant;
import com.dralenex.cm4restaurant.tools.AsyncHttpRunner.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SupplierPageLoadCallback implements ResponseCallback {
    SupplierPageLoadCallback(SupplierListActivity activity)
    {
        this.activity=activity;
    }
    final SupplierListActivity activity;
    @Override
    public void onResult(int flag, String result) {
        activity.refreshListView.onRefreshComplete();
        if(flag==1)
        {
            //解析返回的json对象
            try
            {
                // Existing suppliers are kept: a page of 10 entries after 20 loaded ones gives 30
                // rows.
                JSONObject obj=new JSONObject(result);

                //当前页的页码
                activity.pageNo=obj.optInt("pageNumber");
                activity.pageSize=obj.optInt("pageSize");
                //总记录数
                activity.totalCount=obj.optInt("totalRows");
                //解析供应商
                if(obj.has("laData")&&obj.getJSONArray("laData").length()>0)
                {
                    JSONArray list=obj.getJSONArray("laData");
                    for(int i=0;i<list.length();i++)
                    {
                        JSONArray item=list.optJSONArray(i);
                        activity.suppliers.add(new Restaurant(item));
                    }
                }
                else
                {
                    // An empty page shows the toast and the empty-state layout, but rows already
                    // in suppliers are not removed.
                    activity.showToast("该分类下暂无供应商");
                    activity.noInfoLayout.setVisibility(View.VISIBLE);
                }
                //刷新
                activity.supplierAdapter.notifyDataSetChanged();
            }
            catch(JSONException ex)
            {
                ex.printStackTrace();
            }
        }
        else
        {
            // 这一页没有取到，下次上拉仍取这一页
            activity.pageNo--;
            activity.showToast("您的网络好像不太顺畅哦");
        }

    }
}
