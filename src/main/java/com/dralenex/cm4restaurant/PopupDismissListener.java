/*
 * Resets SupplierListActivity's tab colours whenever the popup window this listener is set on is
 * dismissed.
 */
package com.dralenex.cm4restaurant;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    PopupDismissListener(SupplierListActivity a)
    {
        activity=a;
    }
    final SupplierListActivity activity;
    @Override
    public void onDismiss() {
        activity.resetTabColors();
    }
}
