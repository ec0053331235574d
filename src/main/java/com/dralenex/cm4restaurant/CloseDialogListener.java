/*
 * Dismisses the export screen's send dialog when the bound view is clicked; the listener holds
 * only the activity reference.
 */
package com.dralenex.cm4restaurant;

import android.view.View;

/**
 * 关闭发送邮件对话框
 */
class CloseDialogListener implements View.OnClickListener {
    final ExportActivity activity;

    CloseDialogListener(ExportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendDialog.dismiss();
    }
}
