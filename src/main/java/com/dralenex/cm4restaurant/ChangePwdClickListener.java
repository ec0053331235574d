/*
 * Checks the password change form and, if it passes, sends the old and new passwords to the server
 * through a new UserApi.
 */
package com.dralenex.cm4restaurant;

import android.text.TextUtils;
import android.view.View;

import com.dralenex.cm4restaurant.network.UserApi;

class ChangePwdClickListener implements View.OnClickListener{
    final ModifyPwdActivity activity;

    ChangePwdClickListener(ModifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String oldPwd = activity.oldPwdEdit.getText().toString().trim();
        String newPwd = activity.newPwdEdit.getText().toString().trim();
        String confirm = activity.confirmPwdEdit.getText().toString().trim();
        // All three fields are trimmed first, so an entry of only spaces counts as empty.
        if(!TextUtils.isEmpty(oldPwd) && !TextUtils.isEmpty(newPwd) && !TextUtils.isEmpty(confirm)){
            if(!newPwd.equals(confirm)){
                activity.showToast("两次输入新密码不一致");
            }else{
                UserApi userApi = new UserApi(activity);
                // The new password travels with the callback so it can be stored locally once the
                // server accepts it.
                userApi.modifyPassword(oldPwd, newPwd, new ChangePwdResultListener(this, newPwd));
            }
        }else{
            activity.showToast("请将信息填写完整");
        }
    }
}
