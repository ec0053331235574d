/*
 * Closes the export dialog and asks the server, through a new SearchApi bound to the detail
 * activity, to email the current order. SendMailResultCallback gets this listener so it can reach
 * that activity.
 */
package com.dralenex.cm4restaurant;

import android.view.View;

import com.dralenex.cm4restaurant.network.SearchApi;

class MailOrderClickListener implements View.OnClickListener {


    final OrderDetailActivity orderDetailActivity;

    MailOrderClickListener(OrderDetailActivity orderDetailActivity) {

        this.orderDetailActivity = orderDetailActivity;
    }

    @Override
    public void onClick(View v) {
        orderDetailActivity.exportDialog.dismiss();
        new SearchApi(orderDetailActivity).exportOrderToEmail(orderDetailActivity.order.orderNumber, new SendMailResultCallback(this));
    }
}
