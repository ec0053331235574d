/*
 * On click it only closes OrderDetailActivity's receive dialog, so no receipt is confirmed.
 */
package com.dralenex.cm4restaurant;

import android.view.View;

class DismissReceiveDialogClickListener implements View.OnClickListener {


    final OrderDetailActivity orderDetailActivity;

    DismissReceiveDialogClickListener(OrderDetailActivity orderDetailActivity) {

        this.orderDetailActivity = orderDetailActivity;
    }

    @Override
    public void onClick(View v) {
        orderDetailActivity.receiveDialog.dismiss();
    }
}
