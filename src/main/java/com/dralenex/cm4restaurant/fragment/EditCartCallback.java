/*
 * Reports a cart edit reply to CartFragment. On echo "200" it toasts success, shows noneLayout
 * once goodsGroups is empty, and recomputes the total through updateSumPrice.
 */
package com.dralenex.cm4restaurant.fragment;

import android.view.View;

import com.dralenex.cm4restaurant.tools.AsyncHttpRunner;

class EditCartCallback implements AsyncHttpRunner.ResponseCallback {
    final CartFragment owner;

    EditCartCallback(CartFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int code, String response) {
        if (code == 1) {
            if (owner.parseEcho(response).equals("200")) {
                owner.showToast("编辑成功");
                if (owner.goodsGroups.isEmpty()) {
                    owner.noneLayout.setVisibility(View.VISIBLE);
                }
                owner.updateSumPrice();
            } else owner.showToast("编辑失败");
            // The adapter refreshes for both success and failure echoes, but not when the code
            // signals a network error.
            owner.adapter.notifyDataSetChanged();
        } else {
            owner.showToast("您的网络不太顺畅哦");
        }
    }
}
