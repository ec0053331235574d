/*
 * Closes the PagerFragment's cancelDialog without cancelling anything; only
 * CancelOrderClickListener sends the cancel request.
 */
package com.dralenex.cm4restaurant.fragment;

import android.view.View;

class CancelDialogDismissListener implements View.OnClickListener {
    final PagerFragment owner;

    CancelDialogDismissListener(PagerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.cancelDialog.dismiss();
    }
}
