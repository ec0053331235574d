/*
 * On echo "200" from code verification, it opens FillPersnlActivity with the phone and password
 * captured at request time. It then finishes the register screen so back does not return to it.
 * Any other reply, whatever its type, toasts that the code is wrong.
 */
package com.dralenex.cm4restaurant;

import android.content.Intent;

import com.dralenex.cm4restaurant.tools.AsyncHttpRunner;

class RegisterVerifyCodeResultCallback implements AsyncHttpRunner.ResponseCallback {


    final RegisterActivity registerActivity;
    private final String phone;
    private final String password;

    RegisterVerifyCodeResultCallback(RegisterActivity registerActivity, String phone, String password) {

        this.registerActivity = registerActivity;
        this.phone = phone;
        this.password = password;
    }

    @Override
    public void onResult(int type, String res) {
        if (registerActivity.parseEcho(res).equals("200")) {
            Intent intent = registerActivity.createIntent(FillPersnlActivity.class);
            intent.putExtra("phone", phone);
            intent.putExtra("password", password);
            registerActivity.startActivity(intent);
            registerActivity.finish();
        } else {
            registerActivity.showToast("验证码不正确");
        }
    }
}
