/*
 * Handles the confirm-receive reply for the order detail screen. On echo "200" it sets the local
 * order status to "4", refreshes the state view and broadcasts "action_order" so registered
 * receivers can reload. Other codes and failed requests only show a toast.
 */
package com.dralenex.cm4restaurant;

import android.content.Intent;

import com.dralenex.cm4restaurant.tools.AsyncHttpRunner;

class ReceiveGoodsResultCallback implements AsyncHttpRunner.ResponseCallback {


    final ReceiveGoodsClickListener receiveGoodsListener;

    ReceiveGoodsResultCallback(ReceiveGoodsClickListener receiveGoodsListener) {

        this.receiveGoodsListener = receiveGoodsListener;
    }

    @Override
    public void onResult(int type, String res) {
        if (type == 1) {
            if (receiveGoodsListener.orderDetailActivity.parseEcho(res).equals("200")) {
                receiveGoodsListener.orderDetailActivity.showToast("收货成功");
                receiveGoodsListener.orderDetailActivity.order.status = "4";
                receiveGoodsListener.orderDetailActivity.updateStateView();
                receiveGoodsListener.orderDetailActivity.sendBroadcast(new Intent("action_order"));
            } else {
                receiveGoodsListener.orderDetailActivity.showToast("收货失败");
            }
        } else {
            receiveGoodsListener.orderDetailActivity.showToast("您的网络好像不太顺畅哦");
        }
    }
}
