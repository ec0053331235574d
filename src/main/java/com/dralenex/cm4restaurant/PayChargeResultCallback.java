/*
 * Handles the reply to the charge request. A raw body of "100" means the request was refused, and
 * anything else is parsed as the charge and handed to the payment step.
 */
package com.dralenex.cm4restaurant;

import android.util.Log;

import com.dralenex.cm4restaurant.tools.AsyncHttpRunner;

class PayChargeResultCallback implements AsyncHttpRunner.ResponseCallback {


    final PayActivity payActivity;

    PayChargeResultCallback(PayActivity payActivity) {

        this.payActivity = payActivity;
    }

    @Override
    public void onResult(int type, String res) {
        if (type == 1) {
            Log.e("alipay info", res);
            if (!res.equals("100")) {
                // parseCharge must run first, because the next line reads payActivity.charge.
                payActivity.parseCharge(res);
                payActivity.startPingPayment(payActivity.charge.toString());
            } else {
                payActivity.showToast("请求charge失败");
            }
        } else {
            payActivity.showToast("您的网络好像不太顺畅哦");
        }
    }
}
