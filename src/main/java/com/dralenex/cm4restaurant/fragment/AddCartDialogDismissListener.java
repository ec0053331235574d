/*
 * Closes the PagerFragment's cartDialog when its view is clicked, sending no request and leaving
 * the order as it was.
 */
package com.dralenex.cm4restaurant.fragment;

import android.view.View;

class AddCartDialogDismissListener implements View.OnClickListener {
    final PagerFragment owner;

    AddCartDialogDismissListener(PagerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.cartDialog.dismiss();
    }
}
