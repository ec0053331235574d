/*
 * Turns the SMS-send reply into a toast chosen by echo code. "200" means sent, "101" a bad phone
 * format, "102" sending too often, "103" a wrong code type and "100" a send failure; any other
 * code gets a generic failure. The type argument is not read, so only the echo code decides.
 */
package com.dralenex.cm4restaurant;

import android.util.Log;

import com.dralenex.cm4restaurant.tools.AsyncHttpRunner;

class RegisterSmsResultCallback implements AsyncHttpRunner.ResponseCallback {


    final RegisterActivity registerActivity;

    RegisterSmsResultCallback(RegisterActivity registerActivity) {

        this.registerActivity = registerActivity;
    }

    @Override
    public void onResult(int type, String res) {
        Log.i(registerActivity.TAG, "res = " + res);
        if (registerActivity.parseEcho(res).equals("200"))
            registerActivity.showToast("发送成功");
        else if (registerActivity.parseEcho(res).equals("101"))
            registerActivity.showToast("手机格式不正确");
        else if (registerActivity.parseEcho(res).equals("102"))
            registerActivity.showToast("短信发送过于频繁，请稍后再试");
        else if (registerActivity.parseEcho(res).equals("103"))
            registerActivity.showToast("验证码类型错误");
        else if (registerActivity.parseEcho(res).equals("100"))
            registerActivity.showToast("短信发送失败，请稍后再试");
        else
            registerActivity.showToast("发送失败");
    }
}
