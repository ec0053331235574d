/*
 * Handles the reply to an add-address request started from a SubmitAddressClick, and reaches the
 * screen through that listener's activity. Echo "200" shows the success toast and closes that
 * activity.
 */
package com.dralenex.cm4restaurant;

import com.dralenex.cm4restaurant.tools.AsyncHttpRunner.ResponseCallback;

class AddCallback implements ResponseCallback {
    AddCallback(SubmitAddressClick a)
    {
        clickListener=a;
    }
    final SubmitAddressClick clickListener;
    @Override
    public void onResult(int flag, String result) {
        // A flag other than 1 skips the echo check and only shows the network toast.
        if(flag==1)
        {
            if(clickListener.activity.parseEcho(result).equals("200"))
            {
                clickListener.activity.showToast("添加成功");
                clickListener.activity.finish();
            }
            else
            {
                clickListener.activity.showToast("添加失败");
            }
        }
        else
        {
            clickListener.activity.showToast("您的网络好像不太顺畅哦");
        }
    }
}
