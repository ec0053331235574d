/*
 * Handles the confirm-receipt reply for PayOrReceiveClickListener, and reaches the fragment
 * through owner.owner.
 */
package com.dralenex.cm4restaurant.fragment;

import android.content.Intent;

import com.dralenex.cm4restaurant.tools.AsyncHttpRunner;

/**
 * 确认收货的请求回调
 */
class ReceiveGoodsCallback implements AsyncHttpRunner.ResponseCallback {
    final PayOrReceiveClickListener owner;

    ReceiveGoodsCallback(PayOrReceiveClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int code, String response) {
        // Left before the reply came: a detached fragment has no activity to toast or broadcast on.
        if (owner.owner.getActivity() == null) return;
        // When a reply arrives with code 1, only the echo "200" counts as success. It toasts and
        // broadcasts "action_order" so order lists reload, and every other echo gets the failure
        // toast.
        if (code == 1) {
            if (owner.owner.parseEcho(response).equals("200")) {
                owner.owner.showToast("确认收货成功");
                owner.owner.getActivity()
                        .sendBroadcast(new Intent("action_order"));
            } else owner.owner.showToast("确认收货失败");
        } else {
            // Every other code is reported as a network problem.
            owner.owner.showToast("您的网络好像不太顺畅哦");
        }
    }
}
