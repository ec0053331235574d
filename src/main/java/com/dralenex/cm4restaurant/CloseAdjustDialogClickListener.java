/*
 * Dismisses OrderDetailActivity's adjustDialog on click. The field is read at click time, so
 * whichever dialog it holds then is the one closed.
 */
package com.dralenex.cm4restaurant;

import android.view.View;

/**
 * Closes the quantity dialog without sending a change.
 */
class CloseAdjustDialogClickListener implements View.OnClickListener{

    private final OrderDetailActivity activity;

    CloseAdjustDialogClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.adjustDialog.dismiss();
    }
}
