/*
 * Runs the version check at login. It parses the server's JSON, copies updateVersion and
 * nowVersion into AppConstants, and opens the update dialog when either exceeds versionCode.
 * Unlike AboutVersionHandler, it writes no status text, and a JSON error only prints a stack
 * trace.
 */
package com.dralenex.cm4restaurant;

import com.dralenex.cm4restaurant.tools.AppConstants;
import com.dralenex.cm4restaurant.tools.AsyncHttpRunner;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Compares server versions with versionCode and records the result in updateMode: 1 forces an
 * update, 0 offers one, 2 means current.
 */
class VersionCheckHandler implements AsyncHttpRunner.ResponseCallback {
    final LoginActivity activity;

    VersionCheckHandler(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onResult(int status, String info) {
        if (status == 1) {
            try {
                JSONObject object = new JSONObject(info);
                // optInt gives 0 for a missing key, so a reply without nowVersion still passes the
                // >= 0 test.
                if (object.optInt("nowVersion") >= 0 || info.length() > 2) {
                    AppConstants.updateVersion = object.optInt("updateVersion");
                    AppConstants.latestVersion = object.optInt("nowVersion");
                    // A forced update takes priority over an optional one. CancelUpdateClickListener
                    // then refuses to dismiss the dialog.
                    if (AppConstants.updateVersion > AppConstants.versionCode) {
                        AppConstants.updateMode = 1;
                        this.activity.showToast("请先更新版本，否则无法正常使用");
                        this.activity.showUpdateDialog();
                        return;
                    } else if (AppConstants.latestVersion > AppConstants.versionCode) {
                        AppConstants.updateMode = 0;
                        this.activity.showUpdateDialog();
                        return;
                    } else {
                        AppConstants.updateMode = 2;
                        return;
                    }
                }
                this.activity.showToast("版本获取失败");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            this.activity.showToast("您的网络好像不太顺畅哦");
        }
    }
}
