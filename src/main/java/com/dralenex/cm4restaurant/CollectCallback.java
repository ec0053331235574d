/*
 * Handles the reply to a collect request from SupplierActivity and mirrors CancelCollectCallback.
 * On echo "200" it sets the collected flag and shows the collected icon.
 */
package com.dralenex.cm4restaurant;

import com.dralenex.cm4restaurant.tools.AsyncHttpRunner.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class CollectCallback implements ResponseCallback {
    CollectCallback(SupplierActivity activity)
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
                // The empty default means a reply with no "echo" key is reported as a failed
                // collect.
                String echo="";
                if(obj.has("echo"))
                {
                    echo=obj.getString("echo");
                }
                if(echo.equals("200"))
                {
                    activity.showToast("收藏成功");
                    activity.collected=true;
                    activity.collectImage.setImageResource(R.drawable.icon_collected);
                }
                else
                {
                    activity.showToast("收藏失败");
                }
            }
            catch (JSONException ex)
            {
                // Malformed JSON is only logged, so the icon and the collected flag keep their
                // previous state.
                ex.printStackTrace();
            }
        }
        else
        {
            activity.showToast("您的网络好像不太顺畅哦");
        }
    }
}
