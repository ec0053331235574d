/*
 * Row button in the order adapter that opens the fragment's cart dialog for this row's order, so
 * the repeat-order request goes out only after the user confirms there.
 */
package com.dralenex.cm4restaurant.fragment;

import android.view.View;

import com.dralenex.cm4restaurant.model.Order;

class AgainButtonClickListener implements View.OnClickListener {
    private final Order item;
    final PagerFragment.OrderAdapter owner;

    AgainButtonClickListener(PagerFragment.OrderAdapter owner, Order item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        owner.fragment.showCartDialog(item);
    }
}
