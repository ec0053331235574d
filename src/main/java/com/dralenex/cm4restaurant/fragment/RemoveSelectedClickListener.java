/*
 * Confirm button of CartFragment's delete dialog: it closes the dialog, then hands the selected
 * set it was built with to removeGoods.
 */
package com.dralenex.cm4restaurant.fragment;

import android.view.View;

import java.util.Set;

/**
 * 已选商品删除的点击事件监听
 */
class RemoveSelectedClickListener implements View.OnClickListener {
    final CartFragment owner;
    private final Set selected;

    RemoveSelectedClickListener(CartFragment owner, Set selected) {
        this.owner = owner;
        this.selected = selected;
    }

    @Override
    public void onClick(View view) {
        owner.dialog.dismiss();
        owner.removeGoods(selected);
    }
}
