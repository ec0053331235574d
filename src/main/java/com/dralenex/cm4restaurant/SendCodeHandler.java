/*
 * Turns the echo of a send-code request into a toast. 200 confirms sending, 100 to 103 name
 * specific failures such as a bad number or sending too often, and any other code gives a generic
 * failure.
 */
package com.dralenex.cm4restaurant;

import com.dralenex.cm4restaurant.tools.AsyncHttpRunner;

class SendCodeHandler implements AsyncHttpRunner.ResponseCallback {
    final ForgetActivity activity;

    SendCodeHandler(ForgetActivity forgetActivity) {
        this.activity = forgetActivity;
    }

    @Override
    public void onResult(int status, String info) {
        // The status argument is not read, so only the echo decides which message appears.
        if (this.activity.parseEcho(info).equals("200")) {
            this.activity.showToast("发送成功");
        } else if (this.activity.parseEcho(info).equals("101")) {
            this.activity.showToast("手机格式不正确");
        } else if (this.activity.parseEcho(info).equals("102")) {
            this.activity.showToast("短信发送过于频繁，请稍后再试");
        } else if (this.activity.parseEcho(info).equals("103")) {
            this.activity.showToast("验证码类型错误");
        } else if (this.activity.parseEcho(info).equals("100")) {
            this.activity.showToast("短信发送失败，请稍后再试");
        } else {
            this.activity.showToast("发送失败");
        }
    }
}
