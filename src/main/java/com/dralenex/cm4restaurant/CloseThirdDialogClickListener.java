package com.dralenex.cm4restaurant;

import android.view.View;

/**
 * Closes the quantity dialog without sending a change.
 */
class CloseThirdDialogClickListener implements View.OnClickListener{

    private final OrderDetailActivity activity;

    CloseThirdDialogClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.adjustDialog.dismiss();
    }
}
