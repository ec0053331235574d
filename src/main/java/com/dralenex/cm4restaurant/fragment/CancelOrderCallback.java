/*
 * Handles the cancel-order reply for CancelOrderClickListener, and reaches the fragment through
 * owner.owner.
 */
package com.dralenex.cm4restaurant.fragment;

import android.content.Intent;

import com.dralenex.cm4restaurant.tools.AsyncHttpRunner;

/**
 * 取消订单的请求回调
 */
class CancelOrderCallback implements AsyncHttpRunner.ResponseCallback {
    final CancelOrderClickListener owner;

    CancelOrderCallback(CancelOrderClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int code, String response) {
        // Left before the reply came: a detached fragment has no activity to toast or broadcast on.
        if (owner.owner.getActivity() == null) return;
        // Code 1 means a reply arrived. Only an echo of "200" is success, which toasts and
        // broadcasts "action_order" so order lists reload. Any other echo shows the failure toast.
        if (code == 1) {
            if (owner.owner.parseEcho(response).equals("200")) {
                owner.owner.showToast("取消订单成功");
                owner.owner.getActivity()
                        .sendBroadcast(new Intent("action_order"));
            } else owner.owner.showToast("取消订单失败");
        } else {
            // Every other code is reported as a network problem.
            owner.owner.showToast("您的网络好像不太顺畅哦");
        }
    }
}
