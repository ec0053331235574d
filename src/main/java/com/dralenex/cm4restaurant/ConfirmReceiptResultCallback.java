/*
 * Acts on the confirm-receipt reply in the pay screen. With type 1 and echo "200" it broadcasts
 * "action_order", returns result code 1 to the caller and finishes. Any other code finishes with
 * no result set. A failed request only toasts and leaves the screen open.
 */
package com.dralenex.cm4restaurant;

import android.content.Intent;

import com.dralenex.cm4restaurant.tools.AsyncHttpRunner;

class ConfirmReceiptResultCallback implements AsyncHttpRunner.ResponseCallback {


    final PayActivity payActivity;

    ConfirmReceiptResultCallback(PayActivity payActivity) {

        this.payActivity = payActivity;
    }

    @Override
    public void onResult(int type, String res) {
        if (type == 1) {
            if (payActivity.parseEcho(res).equals("200")) {
                payActivity.showToast("确认收货成功");
                payActivity.sendBroadcast(new Intent("action_order"));
                payActivity.setResult(1);
                payActivity.finish();
            } else {
                payActivity.showToast("确认收货失败");
                payActivity.finish();
            }
        } else {
            payActivity.showToast("您的网络好像不太顺畅哦");
        }
    }
}
