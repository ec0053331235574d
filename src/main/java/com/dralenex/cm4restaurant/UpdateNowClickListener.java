/*
 * Closes the update dialog and starts UpdateService with an intent that carries no extras.
 */
package com.dralenex.cm4restaurant;

import android.content.Intent;
import android.view.View;

import com.dralenex.cm4restaurant.service.UpdateService;

class UpdateNowClickListener implements View.OnClickListener{
    private final MainActivity activity;

    UpdateNowClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.updateDialog.dismiss();
        Intent intent = new Intent(activity, UpdateService.class);
        // The dialog is dismissed before the service starts.
        activity.startService(intent);
    }
}
