/*
 * Closes the update dialog and starts UpdateService; unlike CancelUpdateClickListener, it acts
 * whatever updateMode is, so it works for forced and optional updates alike.
 */
package com.dralenex.cm4restaurant;

import android.content.Intent;
import android.view.View;

import com.dralenex.cm4restaurant.service.UpdateService;

class StartUpdateClickListener implements View.OnClickListener {
    final LoginActivity activity;

    StartUpdateClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.updateDialog.dismiss();
        this.activity.startService(new Intent(this.activity, UpdateService.class));
    }
}
