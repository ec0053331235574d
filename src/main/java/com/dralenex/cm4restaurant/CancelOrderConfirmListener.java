/*
 * Handles the confirm button of the cancel-order dialog. It closes the dialog and asks the order
 * API to cancel the current order, passing itself to CancelOrderResultCallback so the reply can
 * reach the same activity.
 */
package com.dralenex.cm4restaurant;

import android.view.View;

class CancelOrderConfirmListener implements View.OnClickListener {


    final OrderDetailActivity orderDetailActivity;

    CancelOrderConfirmListener(OrderDetailActivity orderDetailActivity) {
        this.orderDetailActivity = orderDetailActivity;
    }

    @Override
    public void onClick(View v) {
        orderDetailActivity.cancelDialog.dismiss();
        orderDetailActivity.orderApi.cancelOrder(orderDetailActivity.order.orderNumber, new CancelOrderResultCallback(this));
    }
}
