/*
 * On click, hands off to EditAddressActivity.showDeleteDialog, where the dialog is built and
 * shown.
 */
package com.dralenex.cm4restaurant;

import android.view.View;

class EditAddressActionListener implements View.OnClickListener {
    final EditAddressActivity activity;
    
    EditAddressActionListener(EditAddressActivity activity) {
    	this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        this.activity.showDeleteDialog();
    }
}
