/*
 * Validates CommentActivity's comment form and, when the text is non-empty, posts the order
 * evaluation with three ratings; CommentSubmitCallback handles the reply.
 */
package com.dralenex.cm4restaurant;

import android.text.TextUtils;
import android.view.View;

import com.dralenex.cm4restaurant.network.CommentApi;

class CommentSubmitListener implements View.OnClickListener {
    final CommentActivity activity;
    
    CommentSubmitListener(CommentActivity activity) {
    	this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        String msg = this.activity.messageEdit.getText().toString().trim();
        float total = this.activity.generalRating.getRating();
        float logistics = this.activity.logisticsRating.getRating();
        float service = this.activity.serviceRating.getRating();
        // Because of the trim above, whitespace-only text counts as empty and blocks the request.
        if (TextUtils.isEmpty(msg)) {
        	this.activity.showToast( "请写点评价吧");
        } else {
            // Ratings are truncated, not rounded, before sending, so a 3.5-star rating goes out as
            // "3".
            new CommentApi(this.activity).evaluateOrder(this.activity.orderId, String.valueOf((int) total), String.valueOf((int) logistics), String.valueOf((int) service), msg, new CommentSubmitCallback(this));
        }
    }
}
