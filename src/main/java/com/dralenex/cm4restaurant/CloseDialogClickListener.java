/*
 * Only dismisses the order detail screen's add-to-cart dialog, without sending any request.
 */
package com.dralenex.cm4restaurant;

import android.view.View;

class CloseDialogClickListener implements View.OnClickListener{
    private final OrderDetailActivity activity;

    CloseDialogClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.addToCartDialog.dismiss();
    }
}
