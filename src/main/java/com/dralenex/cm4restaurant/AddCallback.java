package com.dralenex.cm4restaurant;

import com.dralenex.cm4restaurant.tools.AsyncHttpRunner.ResponseCallback;

/**
 * Handles the add response; the screen closes only on echo "200", any other echo leaves it open.
 */
class AddCallback implements ResponseCallback {
    AddCallback(SubmitAddressClick a)
    {
        activity=a;
    }
    final SubmitAddressClick activity;
    @Override
    public void onResult(int flag, String result) {
        if(flag==1)
        {
            if(activity.activity.parseEcho(result).equals("200"))
            {
                activity.activity.showToast("添加成功");
                activity.activity.finish();
            }
            else
            {
                activity.activity.showToast("添加失败");
            }
        }
        else
        {
            // A flag other than 1 means the request itself failed.
            activity.activity.showToast("您的网络好像不太顺畅哦");
        }
    }
}
