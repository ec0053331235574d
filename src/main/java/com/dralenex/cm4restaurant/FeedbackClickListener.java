/*
 * Sends the trimmed feedback text through UserApi and refuses empty input with a toast. It passes
 * itself to FeedbackResponseHandler, which reaches the activity through this listener's activity
 * field.
 */
package com.dralenex.cm4restaurant;

import android.text.TextUtils;
import android.view.View;

import com.dralenex.cm4restaurant.network.UserApi;

class FeedbackClickListener implements View.OnClickListener {
    final FeedbackActivity activity;

    FeedbackClickListener(FeedbackActivity feedbackActivity) {
        this.activity = feedbackActivity;
    }

    @Override
    public void onClick(View v) {
        // Trimming means whitespace-only input counts as empty.
        String content = this.activity.contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            this.activity.showToast("请填写您要吐槽的内容");
        } else {
            new UserApi(this.activity).sendFeedback(content, new FeedbackResponseHandler(this));
        }
    }
}
