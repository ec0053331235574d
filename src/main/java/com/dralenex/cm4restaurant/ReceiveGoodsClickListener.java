package com.dralenex.cm4restaurant;

import android.content.Intent;
import android.view.View;

class ReceiveGoodsClickListener implements View.OnClickListener {


    final OrderDetailActivity orderDetailActivity;

    ReceiveGoodsClickListener(OrderDetailActivity orderDetailActivity) {

        this.orderDetailActivity = orderDetailActivity;
    }

    @Override
    public void onClick(View v) {
        orderDetailActivity.receiveDialog.dismiss();

        // When payWay is "1", receipt goes through PayActivity with request code 1 rather than a
        // direct confirm. payWay must be non-null because equals is called on it.
        if (orderDetailActivity.order.payWay.equals("1")) {
            orderDetailActivity.startActivityForResult(new Intent(orderDetailActivity, PayActivity.class)
                    .putExtra("orderId", orderDetailActivity.order.orderNumber), 1);
        } else {
            orderDetailActivity.orderApi.confirmReceive(orderDetailActivity.order.orderNumber, new ReceiveGoodsResultCallback(this));
        }
    }
}
