/*
 * Sends the quantity chosen in the adjust dialog for one goods item of the shown order to the
 * server, closing the dialog first.
 */
package com.dralenex.cm4restaurant;

import android.view.View;

import com.dralenex.cm4restaurant.model.Goods;

class AdjustQuantityClickListener implements View.OnClickListener{
    final OrderDetailActivity activity;
    private final Goods item;

    AdjustQuantityClickListener(OrderDetailActivity activity, Goods item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        activity.adjustDialog.dismiss();
        try {
            // The quantity is read from the activity at click time and sent as a string, so 3 goes
            // out as "3".
            activity.orderApi.modifyOrderGoodsNum(activity.order.orderNumber, item.goodsId,
                    activity.quantity + "", new AdjustQuantityResultListener(this));
        } catch (Exception e) {
        }
    }
}
