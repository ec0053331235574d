/*
 * Per-row listener built by PagerFragment.OrderAdapter with that row's order. A click only reaches
 * the owning fragment's showCancelDialog, which handles the confirmation.
 */
package com.dralenex.cm4restaurant.fragment;

import android.view.View;

import com.dralenex.cm4restaurant.model.Order;

class CancelButtonClickListener implements View.OnClickListener {
    private final Order item;
    final PagerFragment.OrderAdapter owner;

    CancelButtonClickListener(PagerFragment.OrderAdapter owner, Order item) {
        this.owner = owner;
        this.item = item;
    }

    /**
     * Asks the fragment to confirm cancelling this order.
     */
    @Override
    public void onClick(View view) {
        owner.fragment.showCancelDialog(item);
    }
}
