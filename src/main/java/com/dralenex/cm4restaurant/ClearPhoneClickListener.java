/*
 * Empties the login phone field on click; the resulting text change lets LoginPhoneWatcher hide
 * the clear button again.
 */
package com.dralenex.cm4restaurant;

import android.view.View;

class ClearPhoneClickListener implements View.OnClickListener {
    final LoginActivity activity;

    ClearPhoneClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.phoneEdit.setText("");
    }
}
