/*
 * Handles the server reply to a single profile field change sent by SaveProfileClickListener; on a
 * 200 echo it stores the updated user locally and closes the edit screen with RESULT_OK.
 */
package com.dralenex.cm4restaurant;

import android.app.Activity;

import com.dralenex.cm4restaurant.b.UserDao;
import com.dralenex.cm4restaurant.tools.AsyncHttpRunner;

class SaveProfileCallback implements AsyncHttpRunner.ResponseCallback {
    final SaveProfileClickListener clickListener;

    SaveProfileCallback(SaveProfileClickListener saveProfileClickListener) {
        this.clickListener = saveProfileClickListener;
    }

    @Override
    public void onResult(int statusCode, String response) {
        // Only status 1 parses the body; other statuses are reported as a network problem.
        if (statusCode == 1){
            String echo = clickListener.activity.parseEcho(response);
            if (echo.equals("200")){
                clickListener.activity.showToast("修改成功");
                // The activity's user object was already changed in memory before the request; it
                // is persisted only after the server accepts the change.
                UserDao.replaceUser(clickListener.activity.user);
                clickListener.activity.setResult(Activity.RESULT_OK);
                clickListener.activity.finish();
            }else{
                clickListener.activity.showToast("修改失败");
            }
        }else{
            clickListener.activity.showToast("您的网络好像不太顺畅哦");
        }
    }
}
