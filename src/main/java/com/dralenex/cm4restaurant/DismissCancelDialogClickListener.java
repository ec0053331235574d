/*
 * On click it only closes OrderDetailActivity's cancel dialog and leaves the order untouched.
 */
package com.dralenex.cm4restaurant;

import android.view.View;

class DismissCancelDialogClickListener implements View.OnClickListener {


    final OrderDetailActivity orderDetailActivity;

    DismissCancelDialogClickListener(OrderDetailActivity orderDetailActivity) {

        this.orderDetailActivity = orderDetailActivity;
    }

    @Override
    public void onClick(View v) {
        orderDetailActivity.cancelDialog.dismiss();
    }
}
