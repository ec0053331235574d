/*
 * Closes SubmissionActivity's exitDialog on click and leaves the activity open, unlike
 * FinishDialogListener.
 */
package com.dralenex.cm4restaurant;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    DismissDialogListener(SubmissionActivity a)
    {
        activity=a;
    }
    final SubmissionActivity activity;
    @Override
    public void onClick(View v) {
        activity.exitDialog.dismiss();
    }
}
