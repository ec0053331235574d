/*
 * Acts on the cancel-order reply. A type of 1 means a response arrived, and an echo code of "200"
 * counts as success. On success it toasts, broadcasts "action_order" so registered receivers can
 * reload orders, and closes the detail screen. Any other code, or a failed request, only shows a
 * toast.
 */
package com.dralenex.cm4restaurant;

import android.content.Intent;

import com.dralenex.cm4restaurant.tools.AsyncHttpRunner;

class CancelOrderResultCallback implements AsyncHttpRunner.ResponseCallback {


    final CancelOrderConfirmListener cancelOrderListener;

    CancelOrderResultCallback(CancelOrderConfirmListener cancelOrderListener) {

        this.cancelOrderListener = cancelOrderListener;
    }

    @Override
    public void onResult(int type, String res) {
        if (type == 1) {
            if (cancelOrderListener.orderDetailActivity.parseEcho(res).equals("200")) {
                cancelOrderListener.orderDetailActivity.showToast("取消订单成功");
                cancelOrderListener.orderDetailActivity.sendBroadcast(new Intent("action_order"));
                cancelOrderListener.orderDetailActivity.finish();
            } else {
                cancelOrderListener.orderDetailActivity.showToast("取消订单失败");
            }
        } else {
            cancelOrderListener.orderDetailActivity.showToast("您的网络好像不太顺畅哦");
        }
    }
}
