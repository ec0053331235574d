/*
 * Turns the reply to a repeat-order request into a toast on the order detail screen, reaching that
 * activity through the click listener that sent the request.
 */
package com.dralenex.cm4restaurant;

import com.dralenex.cm4restaurant.tools.AsyncHttpRunner;

class AddToCartResultListener implements AsyncHttpRunner.ResponseCallback{
    private final AddToCartClickListener listener;

    AddToCartResultListener(AddToCartClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(int result, String netEcho) {
        // A result of 1 means the request went through; the code parseEcho pulls from the echo
        // then picks the message, and any unlisted code gets a generic failure.
        if (result == 1) {
            if (listener.activity.parseEcho(netEcho).equals("200")) {
                listener.activity.showToast("加入购物车成功");
            } else if (listener.activity.parseEcho(netEcho).equals("101")) {
                listener.activity.showToast("该供应商己暂停服务");
            } else if (listener.activity.parseEcho(netEcho).equals("102")) {
                listener.activity.showToast("商品己下线");
            } else {
                listener.activity.showToast("加入失败");
            }
        }else{
            listener.activity.showToast("您的网络好像不太顺畅哦");
        }
    }
}
