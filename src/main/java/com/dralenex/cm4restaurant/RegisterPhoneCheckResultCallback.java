/*
 * Maps the echo code of the phone check. "200" starts the countdown for the checked phone, "100"
 * and "204" toast that the number is empty or already registered, and any other code does nothing.
 * A failed request shows a network toast.
 */
package com.dralenex.cm4restaurant;

import com.dralenex.cm4restaurant.tools.AsyncHttpRunner;

/**
 * Handles the phone check reply that comes before the code is sent.
 */
class RegisterPhoneCheckResultCallback implements AsyncHttpRunner.ResponseCallback {


    final RegisterActivity registerActivity;
    private final String phone;

    RegisterPhoneCheckResultCallback(RegisterActivity registerActivity, String phone) {

        this.registerActivity = registerActivity;
        this.phone = phone;
    }

    @Override
    public void onResult(int type, String res) {
        registerActivity.parseEcho(res);
        if (type == 1) {
            if (registerActivity.parseEcho(res).equals("200")) {
                // The phone here is the one captured when the check was sent, not the current
                // input.
                registerActivity.startCountdown(phone);
            } else if (registerActivity.parseEcho(res).equals("100")) {
                registerActivity.showToast("手机号为空");
            } else if (registerActivity.parseEcho(res).equals("204")) {
                registerActivity.showToast("手机号己存在");
            }
        } else {
            registerActivity.showToast("您的网络好像不太顺畅哦");
        }
    }
}
