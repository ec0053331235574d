/*
 * Handles the reply to a pull-down refresh of SupplierListActivity. It shows the list first and
 * stops the pull indicator on both outcomes. On success it clears suppliers and takes the page
 * number, size and total from the reply. It then refills suppliers from "laData", or shows the
 * empty-state layout, and redraws the adapter.
 */
package com.dralenex.cm4restaurant;

import android.view.View;

import com.dralenex.cm4restaurant.model.Restaurant;
import com.dralenex.cm4restaurant.tools.AsyncHttpRunner.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SupplierListRefreshCallback implements ResponseCallback {
    SupplierListRefreshCallback(SupplierListActivity activity)
    {
        this.activity=activity;
    }
    final SupplierListActivity activity;
    @Override
    public void onResult(int flag, String result) {
        activity.showList();

        if(flag==1)
        {
            //清空供应商列表
            activity.suppliers.clear();
            //停止刷新
            activity.refreshListView.onRefreshComplete();
            //解析返回的json对象
            try
            {
                JSONObject obj=new JSONObject(result);

                //当前页的页码
                activity.pageNo=obj.optInt("pageNumber");
                // optInt falls back to 0, so a reply without "pageSize" sets pageSize to 0.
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
                        // Rows are added in the order of the "laData" array, so the list shows
                        // them as the server sent them.
                        activity.suppliers.add(new Restaurant(item));
                    }
                }
                else
                {
                    activity.showToast("该分类下暂无供应商");
                    // The layout is made visible here but is not hidden again in this callback
                    // when a later refresh returns data.
                    activity.noInfoLayout.setVisibility(View.VISIBLE);
                }
                //刷新
                activity.supplierAdapter.notifyDataSetChanged();
            }
            catch(JSONException ex)
            {
                // Because suppliers was cleared before parsing, a parse error leaves it empty and
                // the redraw is skipped.
                ex.printStackTrace();
            }
        }
        else
        {
            //停止刷新
            activity.refreshListView.onRefreshComplete();
            // A failed request leaves the previous items in place, since the clear happens only in
            // the success branch.
            activity.showToast("您的网络好像不太顺畅哦");
        }
    }
}
