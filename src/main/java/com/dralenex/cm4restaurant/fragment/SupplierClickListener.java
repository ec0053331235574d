/*
 * Opens SupplierActivity for a cart group, taking the id to send from the group's first goods
 * item.
 */
package com.dralenex.cm4restaurant.fragment;

import android.content.Intent;
import android.view.View;

import com.dralenex.cm4restaurant.SupplierActivity;
import com.dralenex.cm4restaurant.model.Goods;

import java.util.List;

/**
 * 跳转到供应商界面的点击事件监听器
 */
class SupplierClickListener implements View.OnClickListener {
    private final List goods;
    final CartFragment.CartGroupAdapter owner;

    SupplierClickListener(CartFragment.CartGroupAdapter owner, List goods) {
        this.owner = owner;
        this.goods = goods;
    }

    @Override
    public void onClick(View view) {
        Intent intent = owner.fragment.createIntent(
                SupplierActivity.class);
        // Only element 0 is read, so an empty group throws IndexOutOfBoundsException. The value
        // sent is that item's categoryId, under the key "sallerId".
        intent.putExtra("sallerId",
                ((Goods) goods.get(0)).categoryId);
        owner.fragment.startActivity(intent);
    }
}
