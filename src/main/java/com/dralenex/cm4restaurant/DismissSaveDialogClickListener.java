/*
 * On click it only closes OrderDetailActivity's save dialog, so no download is started.
 */
package com.dralenex.cm4restaurant;

import android.view.View;

class DismissSaveDialogClickListener implements View.OnClickListener {


    final OrderDetailActivity orderDetailActivity;

    DismissSaveDialogClickListener(OrderDetailActivity orderDetailActivity) {

        this.orderDetailActivity = orderDetailActivity;
    }

    @Override
    public void onClick(View v) {
        orderDetailActivity.saveDialog.dismiss();
    }
}
