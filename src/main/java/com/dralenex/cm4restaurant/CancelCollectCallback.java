/*
 * Handles the reply to an un-collect request from SupplierActivity. On echo "200" it clears the
 * activity's collected flag and swaps the icon to the uncollected image, so the flag and the icon
 * change together.
 */
package com.dralenex.cm4restaurant;

import com.dralenex.cm4restaurant.tools.AsyncHttpRunner.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class CancelCollectCallback implements ResponseCallback {
    CancelCollectCallback(SupplierActivity activity)
    {
        this.activity=activity;
    }
    final SupplierActivity activity;
    @Override
    public void onResult(int flag, String result) {
        if(flag==1)
        {
            try
            {
                JSONObject obj=new JSONObject(result);
                // Starts empty, so a reply without an "echo" key falls to the failure toast
                // instead of throwing.
                String echo="";
                if(obj.has("echo"))
                {
                    echo=obj.getString("echo");
                }
                if(echo.equals("200"))
                {
                    activity.showToast("取消收藏成功");
                    activity.collected=false;
                    activity.collectImage.setImageResource(R.drawable.icon_uncollected);
                }
                else
                {
                    activity.showToast("取消收藏失败");
                }
            }
            catch (JSONException ex)
            {
                // A body that is not JSON is only logged: no toast is shown, and the flag and icon
                // stay unchanged.
                ex.printStackTrace();
            }
        }
        else
        {
            activity.showToast("您的网络好像不太顺畅哦");
        }
    }
}
