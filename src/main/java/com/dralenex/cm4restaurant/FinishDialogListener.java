/*
 * Handles the confirm button of SubmissionActivity's exit dialog. It finishes the activity, then
 * dismisses the dialog.
 */
package com.dralenex.cm4restaurant;

import android.view.View;

class FinishDialogListener implements View.OnClickListener {
    FinishDialogListener(SubmissionActivity a)
    {
        activity=a;
    }
    final SubmissionActivity activity;
    @Override
    public void onClick(View v) {
        activity.finish();
        activity.exitDialog.dismiss();
    }
}
