/*
 * Replaces SupplierListActivity's supplier list with a fresh page from the server. On success it
 * clears suppliers and stores the reported page number, size and total. It then refills suppliers
 * from "laData", or shows the empty-state layout, and redraws the adapter.
 */
package com.dralenex.cm4restaurant;

import android.view.View;

import com.dralenex.cm4restaurant.model.Restaurant;
import com.dralenex.cm4restaurant.tools.AsyncHttpRunner.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Same as the refresh callback, except onRefreshComplete() runs once before the flag check.
 */
class SupplierListLoadCallback implements ResponseCallback {
    SupplierListLoadCallback(SupplierListActivity activity)
    {
        this.activity=activity;
    }
    final SupplierListActivity activity;
    @Override
    public void onResult(int flag, String result) {
        // Both calls come before the flag check, so the list is shown and the indicator stopped on
        // failure as well.
        activity.showList();
        activity.refreshListView.onRefreshComplete();
        if(flag==1)
        {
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
                        activity.suppliers.add(new Restaurant(item));
                    }
                }
                else
                {
                    activity.showToast("该分类下暂无供应商");
                    // This callback only ever shows the empty-state layout and never hides it.
                    activity.noInfoLayout.setVisibility(View.VISIBLE);
                }
                //刷新
                activity.supplierAdapter.notifyDataSetChanged();
            }
            catch(JSONException ex)
            {
                // On a parse error the redraw above is skipped because it sits inside the try.
                // Suppliers stays cleared.
                ex.printStackTrace();
            }
        }
        else
        {
            activity.showToast("您的网络好像不太顺畅哦");
        }
    }
}
