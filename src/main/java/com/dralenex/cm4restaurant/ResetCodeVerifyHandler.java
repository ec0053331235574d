/*
 * Runs the first step of the password reset. When the verification reply echoes 200, it calls
 * UserApi.resetPassword with the stored phone and code. It hands the result to
 * ResetPasswordResultHandler, which reaches the activity through this handler.
 */
package com.dralenex.cm4restaurant;

import com.dralenex.cm4restaurant.network.UserApi;
import com.dralenex.cm4restaurant.tools.AsyncHttpRunner;

class ResetCodeVerifyHandler implements AsyncHttpRunner.ResponseCallback {
    final ForgetActivity activity;
    private final String code;
    private final String phone;

    /**
     * Argument order matters: the phone comes before the code.
     */
    ResetCodeVerifyHandler(ForgetActivity forgetActivity, String phone, String code) {
        this.activity = forgetActivity;
        this.phone = phone;
        this.code = code;
    }

    @Override
    public void onResult(int status, String result) {
        // The status argument is not read; only the echo decides.
        if (this.activity.parseEcho(result).equals("200")) {
            new UserApi(this.activity).resetPassword(this.phone, this.code, new ResetPasswordResultHandler(this));
        } else {
            this.activity.showToast("修改失败，验证码错误");
        }
    }
}
