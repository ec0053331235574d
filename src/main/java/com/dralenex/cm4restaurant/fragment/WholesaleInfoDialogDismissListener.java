/*
 * Close-button listener for the dialog that WholesaleInfoClickListener opens; it dismisses exactly
 * the dialog passed in, and the click never uses owner.
 */
package com.dralenex.cm4restaurant.fragment;

import android.app.AlertDialog;
import android.view.View;

class WholesaleInfoDialogDismissListener implements View.OnClickListener {
    private final AlertDialog dialog;
    final WholesaleInfoClickListener owner;

    WholesaleInfoDialogDismissListener(
            WholesaleInfoClickListener owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
