/*
 * Confirms the cart dialog: it closes the dialog, then asks the fragment's orderLoader to repeat
 * this order's number, and AddToCartCallback reports the result.
 */
package com.dralenex.cm4restaurant.fragment;

import android.view.View;

import com.dralenex.cm4restaurant.model.Order;

class AddToCartClickListener implements View.OnClickListener {
    private final Order item;
    final PagerFragment owner;

    AddToCartClickListener(PagerFragment owner, Order item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The dialog closes before the request goes out, so it is gone however the reply turns
        // out.
        owner.cartDialog.dismiss();
        owner.orderLoader.repeatOrder(item.orderNumber,
                new AddToCartCallback(this));
    }
}
