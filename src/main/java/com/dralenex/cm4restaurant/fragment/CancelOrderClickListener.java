/*
 * Confirm button of the cancel dialog: it closes the dialog, then sends a cancel request for this
 * order's number through the fragment's orderLoader. CancelOrderCallback shows the outcome and
 * broadcasts a reload on success.
 */
package com.dralenex.cm4restaurant.fragment;

import android.view.View;

import com.dralenex.cm4restaurant.model.Order;

/**
 * 取消订单的点击事件监听器
 */
class CancelOrderClickListener implements View.OnClickListener {
    private final Order item;
    final PagerFragment owner;

    CancelOrderClickListener(PagerFragment owner, Order item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        owner.cancelDialog.dismiss();
        owner.orderLoader.cancelOrder(item.orderNumber,
                new CancelOrderCallback(this));
    }
}
