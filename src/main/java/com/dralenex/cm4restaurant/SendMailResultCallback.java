/*
 * Reports the result of emailing an order. Echo "200" toasts success, "101" toasts that the user
 * has no email address, and any other code toasts failure. A reply with a type other than 1 shows
 * nothing.
 */
package com.dralenex.cm4restaurant;

import com.dralenex.cm4restaurant.tools.AsyncHttpRunner;

class SendMailResultCallback implements AsyncHttpRunner.ResponseCallback {


    final MailOrderClickListener mailOrderListener;

    SendMailResultCallback(MailOrderClickListener mailOrderListener) {

        this.mailOrderListener = mailOrderListener;
    }

    @Override
    public void onResult(int type, String res) {
        if (type == 1) {
            if (mailOrderListener.orderDetailActivity.parseEcho(res).equals("200")) {
                mailOrderListener.orderDetailActivity.showToast("发送邮件成功");
            } else if (mailOrderListener.orderDetailActivity.parseEcho(res).equals("101")) {
                mailOrderListener.orderDetailActivity.showToast("用户邮箱为空");
            } else {
                mailOrderListener.orderDetailActivity.showToast("发送邮件失败");
            }
        }
    }
}
