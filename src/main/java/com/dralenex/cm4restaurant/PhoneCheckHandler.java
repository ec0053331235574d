/*
 * Checks whether the phone entered on ForgetActivity is registered before a code is sent.
 */
package com.dralenex.cm4restaurant;

import com.dralenex.cm4restaurant.tools.AsyncHttpRunner;

class PhoneCheckHandler implements AsyncHttpRunner.ResponseCallback {
    final ForgetActivity activity;
    private final String phone;

    PhoneCheckHandler(ForgetActivity forgetActivity, String phone) {
        this.activity = forgetActivity;
        this.phone = phone;
    }

    @Override
    public void onResult(int status, String result) {
        if (status == 1) {
            // Here a raw "200" means the number is not registered, so every other reply starts the
            // countdown for the stored phone.
            if (result.equals("200")) {
                this.activity.showToast("该手机号未注册");
            } else {
                this.activity.startCountdown(this.phone);
            }
        } else {
            this.activity.showToast("您的网络好像不太顺畅哦");
        }
    }
}
