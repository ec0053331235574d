package com.dralenex.cm4restaurant.fragment;

import android.app.AlertDialog;
import android.view.View;

class WholesaleDialogDismissListener2 implements View.OnClickListener {
    private final AlertDialog dialog;
    final WholesaleInfoClickListener owner;

    WholesaleDialogDismissListener2(
            WholesaleInfoClickListener owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Closes the dialog it was created with, not a dialog field on the fragment.
        dialog.dismiss();
    }
}
