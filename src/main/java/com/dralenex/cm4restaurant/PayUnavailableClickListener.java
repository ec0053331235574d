/*
 * A click here only shows PayActivity's toast saying this payment method is not yet available.
 */
package com.dralenex.cm4restaurant;

import android.view.View;

class PayUnavailableClickListener implements View.OnClickListener {


    final PayActivity payActivity;

    PayUnavailableClickListener(PayActivity payActivity) {

        this.payActivity = payActivity;
    }

    @Override
    public void onClick(View v) {
        payActivity.showToast("该支付方式暂未开通");
    }
}
