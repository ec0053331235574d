/*
 * Closes the call dialog and opens the phone dialer with the seller's number from the loaded order
 * filled in, without placing the call itself.
 */
package com.dralenex.cm4restaurant;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class CallSellerClickListener implements View.OnClickListener{

    private final OrderDetailActivity activity;

    CallSellerClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.callDialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.order.merchantPhone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
