/*
 * Confirm button of the receive dialog. It closes the dialog, then either opens PayActivity with
 * the order number or asks the orderLoader to confirm receipt.
 */
package com.dralenex.cm4restaurant.fragment;

import android.content.Intent;
import android.view.View;

import com.dralenex.cm4restaurant.PayActivity;
import com.dralenex.cm4restaurant.model.Order;

class PayOrReceiveClickListener implements View.OnClickListener {
    private final Order item;
    final PagerFragment owner;

    PayOrReceiveClickListener(PagerFragment owner, Order item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        owner.receiveDialog.dismiss();
        // A payWay equal to "1" goes to payment. Every other value sends the receipt request that
        // ReceiveGoodsCallback handles.
        if (item.payWay.equals("1")) {
            owner.startActivity(new Intent(owner.getActivity(),
                    PayActivity.class).putExtra("orderId",
                    item.orderNumber));
        } else {
            owner.orderLoader.confirmReceive(item.orderNumber,
                    new ReceiveGoodsCallback(this));
        }
    }
}
