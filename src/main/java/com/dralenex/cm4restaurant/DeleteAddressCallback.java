/*
 * Handles the server reply to an address deletion started by DeleteAddressClickListener, reaching
 * the edit screen through that listener's activity field to show a toast and, on success, close
 * the screen.
 */
package com.dralenex.cm4restaurant;

import android.app.Activity;

import com.dralenex.cm4restaurant.tools.AsyncHttpRunner;

class DeleteAddressCallback implements AsyncHttpRunner.ResponseCallback {
    final DeleteAddressClickListener clickListener;

    DeleteAddressCallback(DeleteAddressClickListener deleteAddressClickListener) {
        this.clickListener = deleteAddressClickListener;
    }

    @Override
    public void onResult(int statusCode, String response) {
        // Status 1 means a reply arrived; any other status is reported as a network problem
        // without parsing the body.
        if (statusCode == 1){
            String echo = clickListener.activity.parseEcho(response);
            if (echo.equals("200")){
                clickListener.activity.showToast("删除成功");
                // The result is set before finish so the activity that started this screen
                // receives RESULT_OK.
                clickListener.activity.setResult(Activity.RESULT_OK);
                clickListener.activity.finish();
            }else{
                clickListener.activity.showToast("删除失败");
            }
        }else{
            clickListener.activity.showToast("您的网络好像不太顺畅哦");
        }
    }
}
