/*
 * Refills ExportActivity.orders from a successful reply, building one Order per JSON object; a
 * network failure leaves the list as it was and shows a toast.
 */
package com.dralenex.cm4restaurant;

import com.dralenex.cm4restaurant.model.Order;
import com.dralenex.cm4restaurant.tools.AsyncHttpRunner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ExportResponseHandler implements AsyncHttpRunner.ResponseCallback {
    final ExportActivity activity;

    ExportResponseHandler(ExportActivity exportActivity) {
        this.activity = exportActivity;
    }

    @Override
    public void onResult(int status, String info) {
        if (status == 1) {
            // Clearing happens before the reply is checked, so a reply of "300" leaves the list
            // empty.
            this.activity.orders.clear();
            if (!info.equals("300")) {
                try {
                    JSONArray array = new JSONArray(info);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject temp = array.optJSONObject(i);
                        // addFirst reverses the server order: entries a, b, c end up as c, b, a.
                        this.activity.orders.addFirst(new Order(temp));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            this.activity.showToast("您的网络好像不太顺畅哦");
        }
    }
}
