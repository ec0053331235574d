/*
 * Closes the main activity on any broadcast it receives; the intent's contents are not inspected.
 */
package com.dralenex.cm4restaurant;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FinishReceiver extends BroadcastReceiver {
    private final MainActivity activity;

    FinishReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
