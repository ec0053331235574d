/*
 * Dismisses OrderDetailActivity's callDialog on click. The field is read at click time, so
 * whichever dialog it holds then is the one closed.
 */
package com.dralenex.cm4restaurant;

import android.view.View;

/**
 * Closes the call dialog without dialing.
 */
class CloseCallDialogClickListener implements View.OnClickListener{

    private final OrderDetailActivity activity;

    CloseCallDialogClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.callDialog.dismiss();
    }
}
