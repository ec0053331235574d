/*
 * Opens OrderDetailActivity for a row's order, passing the whole Order object under the "order"
 * extra instead of separate fields.
 */
package com.dralenex.cm4restaurant.fragment;

import android.content.Intent;
import android.view.View;

import com.dralenex.cm4restaurant.OrderDetailActivity;
import com.dralenex.cm4restaurant.model.Order;

/**
 * 跳转到订单详情的点击事件监听器
 */
class OpenOrderDetailClickListener implements View.OnClickListener {
    private final Order item;
    final PagerFragment.OrderAdapter owner;

    OpenOrderDetailClickListener(PagerFragment.OrderAdapter owner, Order item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Intent intent = owner.fragment.createIntent(
                OrderDetailActivity.class);
        // For this putExtra call to compile, Order must be Serializable or Parcelable.
        intent.putExtra("order", item);
        owner.fragment.getActivity().startActivity(intent);
    }
}
