/*
 * Fills ContactActivity's three contact labels from the JSON reply to a contact-info request.
 */
package com.dralenex.cm4restaurant;

import org.json.JSONException;
import org.json.JSONObject;

import com.dralenex.cm4restaurant.tools.AsyncHttpRunner.ResponseCallback;

class ContactInfoCallback implements ResponseCallback {
    final ContactActivity activity;
    
    ContactInfoCallback(ContactActivity activity) {
    	this.activity = activity;
    }
    
    @Override
    public void onResult(int state, String result) {
        // States other than 1 are ignored and leave the labels as they were.
        if (state == 1) {
            try {
                JSONObject response = new JSONObject(result);
                String business = response.optString("businessCooperation");
                String phone = response.optString("officalPhone");
                String content = response.optString("contentCooperation");
                // optString gives an empty string for a missing key, so the labels change only
                // when all three fields are present and non-empty; a partial reply updates none of
                // them.
                if (!business.equals("") && !phone.equals("") && !content.equals("")) {
                    this.activity.lianxiText.setText(phone);
                    this.activity.shangwuText.setText(business);
                    this.activity.contentText.setText(content);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
