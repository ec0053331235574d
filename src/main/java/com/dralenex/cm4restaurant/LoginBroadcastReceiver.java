/*
 * Prefills the login form from a broadcast's phone and password extras. These are the same extras
 * RegisterResponseHandler puts into its action_login broadcast after a successful registration,
 * and a null intent is ignored.
 */
package com.dralenex.cm4restaurant;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LoginBroadcastReceiver extends BroadcastReceiver {
    final LoginActivity activity;

    LoginBroadcastReceiver(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            this.activity.phoneEdit.setText(intent.getStringExtra("phone"));
            this.activity.passwordEdit.setText(intent.getStringExtra("password"));
        }
    }
}
