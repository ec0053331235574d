/*
 * Reports the feedback result: echo 200 thanks the user and closes FeedbackActivity, any other
 * echo reports failure, and a status other than 1 counts as a network problem.
 */
package com.dralenex.cm4restaurant;

import com.dralenex.cm4restaurant.tools.AsyncHttpRunner;

class FeedbackResponseHandler implements AsyncHttpRunner.ResponseCallback {
    final FeedbackClickListener clickListener;

    FeedbackResponseHandler(FeedbackClickListener feedbackClickListener) {
        this.clickListener = feedbackClickListener;
    }

    @Override
    public void onResult(int status, String info) {
        if (status == 1) {
            if (clickListener.activity.parseEcho(info).equals("200")) {
                clickListener.activity.showToast("反馈成功，谢谢您的反馈");
                // finish() runs only on success, so after a failure the screen stays open for
                // another try.
                clickListener.activity.finish();
            } else {
                clickListener.activity.showToast("反馈失败");
            }
        } else {
            clickListener.activity.showToast("您的网络好像不太顺畅哦");
        }
    }
}
