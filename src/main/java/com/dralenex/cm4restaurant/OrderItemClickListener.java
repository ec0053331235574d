/*
 * Opens the adjust dialog for one goods line of an order. It does so only when the order status is
 * "3" and that line's quantity is exactly 1; every other click is ignored.
 */
package com.dralenex.cm4restaurant;

import android.view.View;

import com.dralenex.cm4restaurant.model.Goods;

class OrderItemClickListener implements View.OnClickListener {


    final OrderDetailActivity.OrderDetailAdapter adapter;
    private final Goods goodsItem;

    OrderItemClickListener(OrderDetailActivity.OrderDetailAdapter adapter, Goods goodsItem) {

        this.adapter = adapter;
        this.goodsItem = goodsItem;
    }

    @Override
    public void onClick(View v) {
        if (adapter.orderDetailActivity.order.status.equals("3") && goodsItem.quantity == 1) {
            adapter.orderDetailActivity.showAdjustDialog(goodsItem);
        }

    }
}
