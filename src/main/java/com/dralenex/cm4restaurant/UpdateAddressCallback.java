/*
 * Handles the reply to saving an address from AddAddressByOldActivity. Echo "200" opens
 * MainActivity and closes this screen, while "100", "102" and "103" each show their own toast. Any
 * other echo shows nothing.
 */
package com.dralenex.cm4restaurant;

import com.dralenex.cm4restaurant.tools.AsyncHttpRunner.ResponseCallback;

class UpdateAddressCallback implements ResponseCallback {
    UpdateAddressCallback(AddAddressByOldActivity a)
    {
        activity=a;
    }
    final AddAddressByOldActivity activity;
    @Override
    public void onResult(int code, String result) {
        if (code == 1) {
            // parseEcho runs again for each comparison on the same result string.
            if (activity.parseEcho(result).equals("200")) {
                activity.showToast("修改成功");
                activity.startActivity(activity.createIntent(MainActivity.class));
                activity.finish();
            } else if (activity.parseEcho(result).equals("100")) {
                activity.showToast("修改失败");
            } else if (activity.parseEcho(result).equals("102")) {
                activity.showToast("详细地址为空");
            } else if (activity.parseEcho(result).equals("103")) {
                activity.showToast("经纬度为空");
            }
        } else {
            activity.showToast("您的网络好像不太顺畅哦");
        }
    }
}
