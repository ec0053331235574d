/*
 * Drives the resend-code countdown on the register screen. Each message it handles shows
 * countdownSeconds and then lowers it by one. When the count reaches zero, it cancels
 * countdownTask and re-enables the green button.
 */
package com.dralenex.cm4restaurant;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

class RegisterCountdownHandler extends Handler {


    final RegisterActivity registerActivity;

    RegisterCountdownHandler(RegisterActivity registerActivity) {
        this.registerActivity = registerActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (registerActivity.countdownSeconds > 0) {
            TextView view = registerActivity.codeButtonText;
            // The post-decrement shows the value before lowering it. With 3 left, messages show 3,
            // 2 and 1, and the fourth message resets the button; a negative count matches neither
            // branch.
            view.setText("重新获取(" + (registerActivity.countdownSeconds--) + ")");
        } else if (registerActivity.countdownSeconds == 0) {
            registerActivity.countdownTask.cancel();
            registerActivity.codeButtonText.setText("重新获取");
            registerActivity.codeButtonText.setBackgroundColor(registerActivity.greenColor);
            registerActivity.codeButtonText.setEnabled(true);
        }
    }
}
