/*
 * Closes EditAddressActivity's confirmDialog on click and does nothing else.
 */
package com.dralenex.cm4restaurant;

import android.view.View;

class EditAddressDismissListener implements View.OnClickListener {
    final EditAddressActivity activity;
    
    EditAddressDismissListener(EditAddressActivity activity) {
    	this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        this.activity.confirmDialog.dismiss();
    }
}
