/*
 * Handles the registration reply on FillPersnlActivity and re-enables the confirm button. On echo
 * 200 it saves the chosen avatar through OssImageLoader, broadcasts the new phone and password as
 * action_login with the extras LoginBroadcastReceiver reads, and closes the screen. Other echo
 * codes each map to a field-specific toast.
 */
package com.dralenex.cm4restaurant;

import android.content.Intent;
import android.text.TextUtils;

import com.dralenex.cm4restaurant.oss.OssImageLoader;
import com.dralenex.cm4restaurant.tools.AsyncHttpRunner;

class RegisterResponseHandler implements AsyncHttpRunner.ResponseCallback {
    final FillPersnlActivity activity;

    RegisterResponseHandler(FillPersnlActivity fillPersnlActivity) {
        this.activity = fillPersnlActivity;
    }

    @Override
    public void onResult(int status, String info) {
        // Re-enabled before anything else so the button works again after any reply, success or
        // failure.
        this.activity.confirmButton.setClickable(true);
        // The echo is computed before the status check; on a network failure it is simply unused.
        String echo = this.activity.parseEcho(info);
        if (status == 1) {
            if (echo.equals("200")) {
                // The avatar is uploaded only when a head image name was set.
                if (!TextUtils.isEmpty(this.activity.headName)) {
                    OssImageLoader.saveImage(this.activity.headName, this.activity.headBitmap);
                }
                this.activity.showToast("注册成功");
                Intent broadcast = new Intent("action_login");
                // setPackage limits delivery to receivers inside this app's package.
                broadcast.setPackage(this.activity.getPackageName());
                broadcast.putExtra("phone", this.activity.phone);
                broadcast.putExtra("password", this.activity.password);
                this.activity.sendBroadcast(broadcast);
                this.activity.finish();
            } else if (this.activity.parseEcho(info).equals("101")) {
                this.activity.showToast("手机号格式不正确");
            } else if (this.activity.parseEcho(info).equals("102")) {
                this.activity.showToast("邮箱格式不正确");
            } else if (this.activity.parseEcho(info).equals("103")) {
                this.activity.showToast("密码为空");
            } else if (this.activity.parseEcho(info).equals("104")) {
                this.activity.showToast("买家名为空");
            } else if (this.activity.parseEcho(info).equals("105")) {
                this.activity.showToast("定位地址为空");
            } else if (this.activity.parseEcho(info).equals("106")) {
                this.activity.showToast("详细地址为空");
            } else if (this.activity.parseEcho(info).equals("107")) {
                this.activity.showToast("经纬度为空");
            } else if (this.activity.parseEcho(info).equals("108")) {
                this.activity.showToast("城市为空");
            } else if (this.activity.parseEcho(info).equals("202")) {
                // 202 is the duplicate-number case; any code not listed falls to the generic
                // failure toast.
                this.activity.showToast("手机号己存在");
            } else {
                this.activity.showToast("注册失败");
            }
        } else {
            this.activity.showToast("您的网络好像不太顺畅哦");
        }
    }
}
