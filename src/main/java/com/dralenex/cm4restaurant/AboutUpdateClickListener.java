/*
 * Closes the about screen's update dialog, then starts UpdateService with an intent that the
 * activity builds. The listener holds the activity so it can reach both the dialog and the service
 * start.
 */
package com.dralenex.cm4restaurant;

import android.content.Intent;
import android.view.View;

import com.dralenex.cm4restaurant.service.UpdateService;

class AboutUpdateClickListener implements View.OnClickListener {


    final AboutActivity aboutActivity;

    AboutUpdateClickListener(AboutActivity aboutActivity) {

        this.aboutActivity = aboutActivity;
    }

    @Override
    public void onClick(View v) {
        aboutActivity.updateDialog.dismiss();
        Intent intent = aboutActivity.createIntent(UpdateService.class);
        aboutActivity.startService(intent);
    }
}
