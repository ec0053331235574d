/*
 * A click here only shows PayDialog's toast saying this payment method is not yet available.
 */
package com.dralenex.cm4restaurant;

import android.view.View;

class PayDialogUnavailableClickListener implements View.OnClickListener {


    final PayDialog payDialog;

    PayDialogUnavailableClickListener(PayDialog payDialog) {

        this.payDialog = payDialog;
    }

    @Override
    public void onClick(View v) {
        payDialog.showToast("该支付方式暂未开通");
    }
}
