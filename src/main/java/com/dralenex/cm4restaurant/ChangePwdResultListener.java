/*
 * Applies the server's answer to a password change: on success it saves the new password on the
 * current user, persists that user through UserDao and closes the screen.
 */
package com.dralenex.cm4restaurant;

import com.dralenex.cm4restaurant.b.UserDao;
import com.dralenex.cm4restaurant.tools.AsyncHttpRunner;

class ChangePwdResultListener implements AsyncHttpRunner.ResponseCallback{
    private final String newPassword;
    private final ChangePwdClickListener listener;

    ChangePwdResultListener(ChangePwdClickListener listener, String newPassword) {
        this.listener = listener;
        this.newPassword = newPassword;
    }

    @Override
    public void onResult(int result, String netEcho) {
        if(result == 1){
            // The local copy changes only after a 200; code 300 gets its own message about the old
            // password, and any other code a generic failure.
            if(listener.activity.parseEcho(netEcho).equals("200")){
                listener.activity.currentUser.password = newPassword;
                UserDao.replaceUser(listener.activity.currentUser);
                listener.activity.showToast("密码修改成功");
                listener.activity.finish();
            }else if(listener.activity.parseEcho(netEcho).equals("300")){
                listener.activity.showToast("旧密码错误");
            }else{
                listener.activity.showToast("密码修改失败");
            }
        }else{
            listener.activity.showToast("您的网络好像不太顺畅哦");
        }
    }
}
