/*
 * Closes the PagerFragment's receiveDialog on click, sending neither a payment nor a receipt
 * request.
 */
package com.dralenex.cm4restaurant.fragment;

import android.view.View;

class ReceiveDialogDismissListener implements View.OnClickListener {
    final PagerFragment owner;

    ReceiveDialogDismissListener(PagerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.receiveDialog.dismiss();
    }
}
