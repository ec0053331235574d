package com.dralenex.cm4restaurant;

import android.view.View;

import com.dralenex.cm4restaurant.tools.AppConstants;

class UpdateDialogClickListener implements View.OnClickListener{
    private final MainActivity activity;

    UpdateDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // While an update is forced (updateMode 1), the dialog stays open and a toast is
        // shown.
        if(AppConstants.updateMode == 1){
            activity.showToast("请先更新版本");
        }else {
            activity.updateDialog.dismiss();
        }
    }
}
