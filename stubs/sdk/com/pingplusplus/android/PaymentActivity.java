/*
 * Stand-in for the Ping++ SDK's PaymentActivity: a billing stand-in. It reads the charge extra and
 * finishes at once with RESULT_OK and the extras pay_result, error_msg and extra_msg. It answers
 * unpaid ("cancel"); only a test's own setNextResult call sets another answer, for the next
 * payment only.
 */
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class PaymentActivity extends Activity {

    public static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";

    private static volatile String nextResult;

    /**
     * For tests only: the pay_result ("success", "fail", "cancel" or "invalid") of the next payment;
     * after it, payments answer "cancel" again.
     */
    public static void setNextResult(String payResult) {
        if (payResult != null && !payResult.matches("success|fail|cancel|invalid")) {
            throw new IllegalArgumentException("unknown pay_result: " + payResult);
        }
        nextResult = payResult;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("PaymentActivity", "charge: " + getIntent().getStringExtra(EXTRA_CHARGE));
        String answer = nextResult;
        nextResult = null;
        if (answer == null) {
            answer = "cancel";
        }
        Log.i("PaymentActivity", "pay_result: " + answer);
        Intent result = new Intent();
        result.putExtra("pay_result", answer);
        result.putExtra("error_msg", errorMessage(answer));
        result.putExtra("extra_msg", "");
        setResult(RESULT_OK, result);
        finish();
    }

    private static String errorMessage(String answer) {
        switch (answer) {
            case "cancel":
                return "user_cancelled";
            case "fail":
                return "payment_failed";
            case "invalid":
                return "plugin_not_installed";
            default:
                return "";
        }
    }
}
