/*
 * Rebuilds an AddressActivity's address list from a server reply. The shared addresses list is
 * cleared and refilled from the "laData" array, then the adapter is told to redraw. The loading
 * view is hidden after every branch, including a failed request.
 */
package com.dralenex.cm4restaurant;

import com.dralenex.cm4restaurant.model.ShippingAddress;
import com.dralenex.cm4restaurant.network.ServerConfig;
import com.dralenex.cm4restaurant.tools.AsyncHttpRunner.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AddressManageListCallback implements ResponseCallback {
    AddressManageListCallback(AddressActivity a)
    {
        activity=a;
    }
    final AddressActivity activity;
    @Override
    public void onResult(int flag, final String result) {
        if(flag==1)
        {
            //清空数据集
            activity.addresses.clear();
            // A body of exactly "100" counts as having no addresses, so the list stays empty after
            // the clear above.
            if(!result.equals("100"))
            {
                try {
                    //解析地址列表
                    JSONArray addressArray = (new JSONObject(result)).getJSONArray("laData");
                    for (int i = 0; i < addressArray.length(); i++) {
                        // Each entry is itself a JSON array. optJSONArray yields null for an entry
                        // that is not an array, and that value is passed to the ShippingAddress
                        // constructor as is.
                        JSONArray item = addressArray.optJSONArray(i);
                        activity.addresses.add(new ShippingAddress(item));
                    }
                }
                catch (JSONException ex)
                {
                    // A parse failure keeps any entries added before it, and control still reaches
                    // the adapter refresh below.
                    ex.printStackTrace();
                    activity.showToast(ServerConfig.SERVER_TROUBLE);
                }
            }
            else
            {
                activity.showToast("暂无收货地址，请添加");
            }
            //刷新列表
            activity.adapter.notifyDataSetChanged();
        }
        else
        {
            activity.showToast("您的网络好像不太顺畅哦");
        }
        // Reached on every branch, so the loading view is dismissed even after a network failure.
        activity.hideLoading(activity.listView,activity.progressBar);
    }
}
