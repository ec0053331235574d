/*
 * Click handler for one order's receive button, holding that order and the adapter it was made by,
 * so a tap reaches the adapter's fragment with the right order.
 */
package com.dralenex.cm4restaurant.fragment;

import android.view.View;

import com.dralenex.cm4restaurant.model.Order;

class ReceiveButtonClickListener implements View.OnClickListener {
    private final Order item;
    final PagerFragment.OrderAdapter owner;

    ReceiveButtonClickListener(PagerFragment.OrderAdapter owner,
                               Order item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Asks the fragment to confirm receiving this order.
        owner.fragment.showReceiveDialog(item);
    }
}
