/*
 * Reports the outcome of a quantity change as a toast and, on success, reloads the order through
 * loadOrder.
 */
package com.dralenex.cm4restaurant;

import com.dralenex.cm4restaurant.tools.AsyncHttpRunner;

class AdjustQuantityResultListener implements AsyncHttpRunner.ResponseCallback{
    private final AdjustQuantityClickListener listener;

    AdjustQuantityResultListener(AdjustQuantityClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(int result, String netEcho) {
        // Any result other than 1 is treated as a network problem.
        if (result == 1) {
            if (listener.activity.parseEcho(netEcho).equals("200")) {
                listener.activity.showToast("微调成功");
                // Reloading only after a 200 keeps the screen in step with what the server stored;
                // failure codes leave the shown order as it was.
                listener.activity.loadOrder();
            } else if (listener.activity.parseEcho(netEcho).equals("101")) {
                listener.activity.showToast("调整订单中商品个数失败");
            } else if (listener.activity.parseEcho(netEcho).equals("102")) {
                listener.activity.showToast("重新计算订单价格失败");
            } else if (listener.activity.parseEcho(netEcho).equals("100")) {
                listener.activity.showToast("参数错误");
            } else {
                listener.activity.showToast("微调失败");
            }
        }else{
            listener.activity.showToast("您的网络好像不太顺畅哦");
        }
    }
}
