/*
 * Drives the resend-code countdown on ForgetActivity. Each message shows the remaining seconds on
 * getCodeView and decrements countdown, and at zero it cancels countdownTask and re-enables the
 * button.
 */
package com.dralenex.cm4restaurant;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

class CountdownHandler extends Handler {
    final ForgetActivity activity;

    CountdownHandler(ForgetActivity forgetActivity) {
        this.activity = forgetActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (this.activity.countdown > 0) {
            TextView textView = this.activity.getCodeView;
            // Post-decrement shows the current value first: countdown 60 displays (60) and leaves
            // 59.
            textView.setText("重新获取(" + (this.activity.countdown--) + ")");
        } else if (this.activity.countdown == 0) {
            this.activity.countdownTask.cancel();
            this.activity.getCodeView.setText("重新获取");
            this.activity.getCodeView.setBackgroundColor(this.activity.greenColor);
            this.activity.getCodeView.setEnabled(true);
        }
    }
}
