/*
 * Handles the reply to the repeat-order request that AddToCartClickListener sends, and reaches the
 * PagerFragment through owner.owner. A code of 1 means a reply arrived, and its echo is then
 * parsed. Each known echo code picks its own toast. Only "200" also broadcasts "action_order" so
 * that order lists reload.
 */
package com.dralenex.cm4restaurant.fragment;

import android.content.Intent;

import com.dralenex.cm4restaurant.tools.AsyncHttpRunner;

class AddToCartCallback implements AsyncHttpRunner.ResponseCallback {
    final AddToCartClickListener owner;

    AddToCartCallback(AddToCartClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int code, String response) {
        // Left before the reply came: a detached fragment has no activity to toast or broadcast on.
        if (owner.owner.getActivity() == null) return;
        if (code == 1) {
            if (owner.owner.parseEcho(response).equals("200")) {
                owner.owner.showToast("己加入购物车");
                owner.owner.getActivity()
                        .sendBroadcast(new Intent("action_order"));
            } else if (owner.owner.parseEcho(response).equals("101")) {
                owner.owner.showToast("该供应商己暂停服务");
            } else if (owner.owner.parseEcho(response).equals("102")) {
                owner.owner.showToast("商品己下线");
            } else owner.owner.showToast("添加失败");
        } else {
            // Any code other than 1 counts as a network failure, whatever the response body holds.
            owner.owner.showToast("您的网络好像不太顺畅哦");
        }
    }
}
