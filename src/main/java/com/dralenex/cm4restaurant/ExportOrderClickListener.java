/*
 * Closes the save dialog, then runs the export on the calling thread; any exception from
 * exportOrders is caught and shown as a failure toast instead of propagating.
 */
package com.dralenex.cm4restaurant;

import android.view.View;

/**
 * 开始导出订单
 */
class ExportOrderClickListener implements View.OnClickListener {
    final ExportActivity activity;

    ExportOrderClickListener(ExportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Dismissed first, so the dialog is gone whether or not the export succeeds.
        activity.saveDialog.dismiss();
        try {
            activity.exportOrders();
        } catch (Exception e) {
            activity.showToast("订单导出失败");
        }
    }
}
