/*
 * Closes the contact dialog, then opens the dialer with the bound phone number filled in.
 */
package com.dralenex.cm4restaurant;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class ContactDialListener implements View.OnClickListener {
    private final String phone;
    final ContactActivity activity;
    
    ContactDialListener(ContactActivity activity, String phone) {
    	this.activity = activity;
        this.phone = phone;
    }
    
    @Override
    public void onClick(View v) {
        this.activity.callDialog.dismiss();
        // ACTION_DIAL only shows the number in the dialer; the user still has to place the call.
        Intent call = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + this.phone));
        call.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.activity.startActivity(call);
    }
}
