/*
 * Closes ContactActivity's call dialog and does nothing else; it is the cancel counterpart to
 * ContactDialListener.
 */
package com.dralenex.cm4restaurant;

import android.view.View;

class ContactDismissListener implements View.OnClickListener {
    final ContactActivity activity;
    
    ContactDismissListener(ContactActivity activity) {
    	this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        this.activity.callDialog.dismiss();
    }
}
