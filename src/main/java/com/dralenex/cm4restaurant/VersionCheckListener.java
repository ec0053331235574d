/*
 * Handles the version check reply on the main screen: it stores the two server version numbers in
 * AppConstants, then shows the update dialog when the installed versionCode is behind. The
 * updateMode it writes is global state that the update dialogs' dismiss buttons read later to
 * decide whether they may close.
 */
package com.dralenex.cm4restaurant;

import com.dralenex.cm4restaurant.tools.AppConstants;
import com.dralenex.cm4restaurant.tools.AsyncHttpRunner;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Compares server versions with versionCode and sets updateMode: 1 forces an update, 0 offers
 * one, 2 means current.
 */
class VersionCheckListener implements AsyncHttpRunner.ResponseCallback{

    private final MainActivity activity;

    VersionCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int result, String netEcho) {
        if(result == 1){
            try {
                JSONObject jsonObject = new JSONObject(netEcho);
                if(jsonObject.optInt("nowVersion")<0 && netEcho.length()<=2){
                    activity.showToast("版本获取失败");
                }else{
                    // Missing keys read as 0; with versionCode 5, updateVersion 6 forces an
                    // update, while updateVersion 4 with nowVersion 7 only offers one.
                    AppConstants.updateVersion = jsonObject.optInt("updateVersion");
                    AppConstants.latestVersion = jsonObject.optInt("nowVersion");
                    // The forced check comes first, so a reply that meets both conditions counts
                    // as forced.
                    if(AppConstants.updateVersion > AppConstants.versionCode){
                        AppConstants.updateMode = 1;
                        activity.showToast("请先更新版本，否则无法正常使用");
                        activity.showUpdateDialog();
                    }else if(AppConstants.latestVersion > AppConstants.versionCode){
                        AppConstants.updateMode = 0;
                        activity.showUpdateDialog();
                    }else {
                        AppConstants.updateMode = 2;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            activity.showToast("您的网络好像不太顺畅哦");
        }
    }
}
