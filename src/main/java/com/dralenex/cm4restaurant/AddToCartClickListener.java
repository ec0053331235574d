/*
 * Confirms the add-to-cart dialog: it closes the dialog, then asks the server to repeat the shown
 * order and hands itself to the result callback.
 */
package com.dralenex.cm4restaurant;

import android.view.View;

class AddToCartClickListener implements View.OnClickListener{
    final OrderDetailActivity activity;

    AddToCartClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.addToCartDialog.dismiss();
        activity.orderApi.repeatOrder(activity.order.orderNumber, new AddToCartResultListener(this));
    }
}
