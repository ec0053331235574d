/*
 * Shows the clear button only while the login phone field has text; of the three TextWatcher
 * hooks, only onTextChanged acts.
 */
package com.dralenex.cm4restaurant;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class LoginPhoneWatcher implements TextWatcher {
    final LoginActivity activity;

    LoginPhoneWatcher(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // It reads the field itself rather than charSequence; emptying it, as
        // ClearPhoneClickListener does, lands in the first branch.
        if (this.activity.phoneEdit.getText().toString() == null || this.activity.phoneEdit.getText().toString().equals("")) {
            // INVISIBLE hides the button but keeps its layout space.
            this.activity.clearButton.setVisibility(View.INVISIBLE);
        } else {
            this.activity.clearButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
