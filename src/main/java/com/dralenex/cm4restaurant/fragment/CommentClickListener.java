/*
 * Opens CommentActivity for one order row. It passes the order number, the merchant's phone, name
 * and image, and the receiver's phone as extras.
 */
package com.dralenex.cm4restaurant.fragment;

import android.content.Intent;
import android.view.View;

import com.dralenex.cm4restaurant.CommentActivity;
import com.dralenex.cm4restaurant.model.Order;

/**
 * 跳转到评价界面的点击事件监听器
 */
class CommentClickListener implements View.OnClickListener {
    private final Order item;
    final PagerFragment.OrderAdapter owner;

    CommentClickListener(PagerFragment.OrderAdapter owner, Order item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Intent intent = owner.fragment.createIntent(
                CommentActivity.class);
        // Extras are looked up by key, so these key strings must stay exactly as written for the
        // receiving activity to find them.
        intent.putExtra("orderId", item.orderNumber);
        intent.putExtra("supplierPhone", item.merchantPhone);
        intent.putExtra("supplierName", item.sellerName);
        intent.putExtra("supplierImg", item.merchantImage);
        intent.putExtra("restPhone", item.receiverPhone);
        owner.fragment.getActivity().startActivity(intent);
    }
}
