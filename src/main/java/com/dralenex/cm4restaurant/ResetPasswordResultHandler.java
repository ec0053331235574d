/*
 * Second step of the password reset: echo 200 confirms the reset and closes ForgetActivity, and
 * any other reply shows a failure toast.
 */
package com.dralenex.cm4restaurant;

import com.dralenex.cm4restaurant.tools.AsyncHttpRunner;

class ResetPasswordResultHandler implements AsyncHttpRunner.ResponseCallback {
    final ResetCodeVerifyHandler parent;

    ResetPasswordResultHandler(ResetCodeVerifyHandler resetCodeVerifyHandler) {
        this.parent = resetCodeVerifyHandler;
    }

    @Override
    public void onResult(int status, String result) {
        if (this.parent.activity.parseEcho(result).equals("200")) {
            this.parent.activity.showToast("密码已重置");
            this.parent.activity.finish();
            // Returning here keeps the failure toast below from also showing.
            return;
        }
        this.parent.activity.showToast("修改失败");
    }
}
