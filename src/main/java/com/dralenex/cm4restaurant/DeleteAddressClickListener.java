/*
 * Closes the confirmation dialog, then asks the address manager to delete the edit screen's
 * current address, passing a callback that reports the outcome and closes the screen on success.
 */
package com.dralenex.cm4restaurant;

import android.view.View;

/**
 * 确认删除
 */
class DeleteAddressClickListener implements View.OnClickListener {
    final EditAddressActivity activity;

    DeleteAddressClickListener(EditAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDialog.dismiss();
        activity.addressManager.deleteAddress(activity.addressId, new DeleteAddressCallback(this));
    }
}
