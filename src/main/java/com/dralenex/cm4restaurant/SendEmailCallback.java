/*
 * Reports the result of emailing a month's orders as a toast: echo 200 means sent, 101 means the
 * user's email does not exist, anything else means failure.
 */
package com.dralenex.cm4restaurant;

import com.dralenex.cm4restaurant.tools.AsyncHttpRunner;

class SendEmailCallback implements AsyncHttpRunner.ResponseCallback {
    final SendEmailClickListener clickListener;

    SendEmailCallback(SendEmailClickListener sendEmailClickListener) {
        this.clickListener = sendEmailClickListener;
    }

    @Override
    public void onResult(int statusCode, String response) {
        // A status other than 1 produces no message at all.
        if (statusCode == 1){
            String echo = clickListener.activity.parseEcho(response);
            if (echo.equals("200")){
                clickListener.activity.showToast("发送邮件成功");
            }else if (clickListener.activity.parseEcho(response).equals("101")){
                clickListener.activity.showToast("用户邮箱不存在");
            }else{
                clickListener.activity.showToast("发送邮件失败");
            }
        }
    }
}
