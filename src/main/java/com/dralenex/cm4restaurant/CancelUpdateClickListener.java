package com.dralenex.cm4restaurant;

import android.view.View;

import com.dralenex.cm4restaurant.tools.AppConstants;

/**
 * Closes the update dialog, unless the last version check marked the update as forced
 * (updateMode 1).
 */
class CancelUpdateClickListener implements View.OnClickListener {
    final LoginActivity activity;

    CancelUpdateClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        if (AppConstants.updateMode == 1) {
            this.activity.showToast("请先更新版本");
        } else {
            this.activity.updateDialog.dismiss();
        }
    }
}
