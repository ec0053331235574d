/*
 * Closes CartFragment's shared dialog and leaves the cart alone; RemoveSelectedClickListener is
 * the button that both dismisses it and removes goods.
 */
package com.dralenex.cm4restaurant.fragment;

import android.view.View;

/**
 * 对话框取消按钮的点击事件监听
 */
class CartDialogDismissListener implements View.OnClickListener {
    final CartFragment owner;

    CartDialogDismissListener(CartFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}
