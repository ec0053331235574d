/*
 * Starts DownLoadService to fetch the current order as a file. The order's number names the file,
 * while orderNumber identifies the order to the service. The save dialog closes before the
 * attempt, so it stays closed even when starting fails.
 */
package com.dralenex.cm4restaurant;

import android.content.Intent;
import android.view.View;

import com.dralenex.cm4restaurant.service.DownLoadService;

class DownloadOrderClickListener implements View.OnClickListener {


    final OrderDetailActivity orderDetailActivity;

    DownloadOrderClickListener(OrderDetailActivity orderDetailActivity) {

        this.orderDetailActivity = orderDetailActivity;
    }

    @Override
    public void onClick(View v) {
        // The file name is the order number with a fixed suffix.
        orderDetailActivity.saveDialog.dismiss();
        try {
            Intent intent = new Intent(orderDetailActivity, DownLoadService.class);
            intent.putExtra("fileName", orderDetailActivity.order.number + "订单");
            intent.putExtra("orderId", orderDetailActivity.order.orderNumber);
            orderDetailActivity.startService(intent);
        } catch (Exception e) {
            // Any exception from building the intent or starting the service ends in a failure
            // toast instead of a crash.
            orderDetailActivity.showToast("订单导出失败");
        }
    }
}
