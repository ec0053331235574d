/*
 * Closes the send dialog, reads the year and month chosen in the export screen's pickers, and asks
 * the server to email that month's orders for the screen's current status; SendEmailCallback shows
 * the outcome.
 */
package com.dralenex.cm4restaurant;

import android.view.View;

import com.dralenex.cm4restaurant.network.SearchApi;

/**
 * 发送邮件
 */
class SendEmailClickListener implements View.OnClickListener {
    final ExportActivity activity;

    SendEmailClickListener(ExportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendDialog.dismiss();
        // Any exception while reading the pickers or building the request, such as an index out of
        // range from the lists, becomes a failure toast.
        try {
            String year = activity.years.get(activity.yearPicker.selectedIndex);
            String month = activity.months.get(activity.monthPicker.selectedIndex);
            // Drops the final character of each picker label to get the number sent; a
            // five-character label keeps its first four.
            String yearNumber = year.substring(0, year.length() - 1);
            String monthNumber = month.substring(0, month.length() - 1);
            new SearchApi(activity).exportMonthlyOrdersToEmail(yearNumber, monthNumber, activity.status + "", 
                    new SendEmailCallback(this));
        } catch (Exception e) {
            activity.showToast("订单发送失败");
        }
    }
}
