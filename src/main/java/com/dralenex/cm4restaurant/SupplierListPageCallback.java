/*
 * Replaces SupplierListActivity's supplier list with the page the server returns. The list is
 * shown on both outcomes. On success the pull indicator stops and suppliers is cleared. The page
 * number, size and total are then stored, and suppliers is refilled from "laData" or the
 * empty-state layout is shown before the adapter redraws.
 */
package com.dralenex.cm4restaurant;

import android.view.View;

import com.dralenex.cm4restaurant.model.Restaurant;
import com.dralenex.cm4restaurant.tools.AsyncHttpRunner.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SupplierListPageCallback implements ResponseCallback {
    SupplierListPageCallback(SupplierListActivity activity)
    {
        this.activity=activity;
    }
    final SupplierListActivity activity;
    @Override
    public void onResult(int flag, String result) {
        // showList runs on both outcomes, but onRefreshComplete is called only in the success
        // branch below.
        activity.showList();

        if(flag==1)
        {
            activity.refreshListView.onRefreshComplete();
            //清空供应商列表
            activity.suppliers.clear();
            //解析返回的json对象
            try
            {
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
                        // Each "laData" entry is an array passed whole to the Restaurant
                        // constructor; optJSONArray gives null for an entry that is not an array.
                        activity.suppliers.add(new Restaurant(item));
                    }
                }
                else
                {
                    activity.noInfoLayout.setVisibility(View.VISIBLE);
                    activity.showToast("该分类下暂无供应商");
                }
                //刷新
                activity.supplierAdapter.notifyDataSetChanged();
            }
            catch(JSONException ex)
            {
                // A malformed reply leaves suppliers empty, because it was cleared before parsing,
                // and skips the redraw inside the try.
                ex.printStackTrace();
            }
        }
        else
        {
            activity.showToast("您的网络好像不太顺畅哦");
        }
    }
}
