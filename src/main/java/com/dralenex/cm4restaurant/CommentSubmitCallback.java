/*
 * Handles the server's reply to a comment submission made by CommentSubmitListener and reports the
 * outcome on that listener's CommentActivity.
 */
package com.dralenex.cm4restaurant;

import android.app.Activity;
import android.content.Intent;

import com.dralenex.cm4restaurant.tools.AsyncHttpRunner.ResponseCallback;

class CommentSubmitCallback implements ResponseCallback {
    final CommentSubmitListener submitListener;
    
    CommentSubmitCallback(CommentSubmitListener submitListener) {
    	this.submitListener = submitListener;
    }
    
    @Override
    public void onResult(int state, String result) {
        // State 1 means a reply arrived; any other state falls through to the final toast.
        if (state == 1) {
            // Only an echo of "200" counts as success. The activity then broadcasts
            // "action_order", hands RESULT_OK to its caller and closes; setResult has to come
            // before finish for the result to reach the caller.
            if (this.submitListener.activity.parseEcho(result).equals("200")) {
            	this.submitListener.activity.showToast( "评论成功");
                this.submitListener.activity.sendBroadcast(new Intent("action_order"));
                this.submitListener.activity.setResult(Activity.RESULT_OK);
                this.submitListener.activity.finish();
                return;
            }
            this.submitListener.activity.showToast( "评论失败");
            return;
        }
        this.submitListener.activity.showToast( "您的网络好像不太顺畅哦");
    }
}
