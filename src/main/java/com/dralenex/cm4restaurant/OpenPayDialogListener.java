/*
 * Opens the PayDialog activity for a result with request code 0, so its outcome reaches
 * SubmissionActivity's onActivityResult.
 */
package com.dralenex.cm4restaurant;

import android.content.Intent;
import android.view.View;

class OpenPayDialogListener implements View.OnClickListener {
    OpenPayDialogListener(SubmissionActivity a)
    {
        activity=a;
    }
    final SubmissionActivity activity;
    @Override
    public void onClick(View v) {
        Intent intent = activity.createIntent(PayDialog.class);
        activity.startActivityForResult(intent,0);
    }
}
