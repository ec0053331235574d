/*
 * Sends one order row to SubmissionActivity for checkout, wrapped as a single OrderPayment in a
 * list under the "res" extra.
 */
package com.dralenex.cm4restaurant.fragment;

import android.content.Intent;
import android.view.View;

import com.dralenex.cm4restaurant.SubmissionActivity;
import com.dralenex.cm4restaurant.model.Order;
import com.dralenex.cm4restaurant.model.OrderPayment;

import java.util.ArrayList;

/**
 * 跳转到结算界面的点击事件监听器
 */
class SubmitOrderClickListener implements View.OnClickListener {
    private final Order item;
    final PagerFragment.OrderAdapter owner;

    SubmitOrderClickListener(PagerFragment.OrderAdapter owner, Order item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // 待提交的订单
        ArrayList<OrderPayment> res = new ArrayList<>();
        // The payment carries the order's orderNumber, number and actualPrice fields plus the
        // fixed value "2".
        res.add(new OrderPayment(item.orderNumber,
                item.number, item.actualPrice, "2"));
        // 结算提交订单
        Intent intent = owner.fragment.createIntent(SubmissionActivity.class);
        // An ArrayList resolves to the Serializable overload of putExtra.
        intent.putExtra("res", res);
        owner.fragment.startActivity(intent);
    }
}
