/*
 * Handles the version-check reply on the about screen. It parses the JSON, stores updateVersion
 * and nowVersion in AppConstants and compares them with AppConstants.versionCode. From that it
 * sets checkVersionText, updateMode and the update dialog. It uses the same comparison order as
 * VersionCheckHandler, but also writes a status line and shows a toast when parsing fails.
 */
package com.dralenex.cm4restaurant;

import com.dralenex.cm4restaurant.tools.AppConstants;
import com.dralenex.cm4restaurant.tools.AsyncHttpRunner;

import org.json.JSONException;
import org.json.JSONObject;

class AboutVersionHandler implements AsyncHttpRunner.ResponseCallback {
    final AboutActivity activity;

    AboutVersionHandler(AboutActivity aboutActivity) {
        this.activity = aboutActivity;
    }

    @Override
    public void onResult(int status, String info) {
        if (status == 1) {
            try {
                JSONObject object = new JSONObject(info);
                // optInt returns 0 for a missing key, so a reply without nowVersion still passes
                // the >= 0 test.
                if (object.optInt("nowVersion") >= 0 || info.length() > 2) {
                    AppConstants.updateVersion = object.optInt("updateVersion");
                    AppConstants.latestVersion = object.optInt("nowVersion");
                    // The forced check comes first: with versionCode 5, updateVersion 6 and
                    // nowVersion 7 this branch runs and sets updateMode 1, not the optional 0.
                    if (AppConstants.updateVersion > AppConstants.versionCode) {
                        this.activity.checkVersionText.setText("有新版本，请更新");
                        AppConstants.updateMode = 1;
                        this.activity.showToast("需要更新才能正常使用");
                        this.activity.showUpdateDialog();
                        return;
                    } else if (AppConstants.latestVersion > AppConstants.versionCode) {
                        AppConstants.updateMode = 0;
                        this.activity.showUpdateDialog();
                        this.activity.checkVersionText.setText("有新版本，请更新");
                        return;
                    } else {
                        // This branch leaves updateMode unchanged, so a value from an earlier
                        // check stays.
                        this.activity.checkVersionText.setText("当前已是最新版本");
                        return;
                    }
                }
                this.activity.showToast("版本获取失败");
            } catch (JSONException e) {
                e.printStackTrace();
                this.activity.showToast("版本获取失败");
            }
        } else {
            this.activity.showToast("您的网络好像不太顺畅哦");
        }
    }
}
