/*
 * Receives a payment charge for SubmissionActivity, parses it through the activity and passes the
 * activity's charge, as a string, to startPingPayment.
 */
package com.dralenex.cm4restaurant;

import android.util.Log;

import com.dralenex.cm4restaurant.tools.AsyncHttpRunner.ResponseCallback;

class ChargeCallback implements ResponseCallback {
    ChargeCallback(SubmissionActivity a)
    {
        activity=a;
    }
    final SubmissionActivity activity;
    @Override
    public void onResult(int flag, String result) {
        if(flag==1)
        {
            Log.e("alipay info", result);
            // Only a body of exactly "100" takes the failure toast; any other body is handed to
            // parseCharge.
            if(!result.equals("100")) {
                activity.parseCharge(result);
                activity.startPingPayment(activity.charge.toString());
            }
            else
            {
                activity.showToast("请求charge失败");
            }
        }
        else
        {
            activity.showToast("您的网络好像不太顺畅哦");
        }
    }
}
