/*
 * Closes SupplierListActivity's popupWindow when the view it is attached to is clicked.
 */
package com.dralenex.cm4restaurant;

import android.view.View;

class DismissPopupListener implements View.OnClickListener {
    DismissPopupListener(SupplierListActivity a)
    {
        activity=a;
    }
    final SupplierListActivity activity;
    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
    }
}
