/*
 * Dismisses the export screen's save dialog on click without starting an export; only the activity
 * reference is kept.
 */
package com.dralenex.cm4restaurant;

import android.view.View;

class CloseExportDialogListener implements View.OnClickListener {
    final ExportActivity activity;

    CloseExportDialogListener(ExportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveDialog.dismiss();
    }
}
