/*
 * Validates the one value typed on the profile edit screen, maps the screen's attribute label to a
 * server field name, writes the value into the in-memory user and sends it; SaveProfileCallback
 * handles the reply.
 */
package com.dralenex.cm4restaurant;

import android.text.TextUtils;
import android.view.View;

import com.dralenex.cm4restaurant.tools.CommonUtils;

/**
 * 保存按钮
 */
class SaveProfileClickListener implements View.OnClickListener {
    final EditPersnlActivity activity;

    SaveProfileClickListener(EditPersnlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Trimmed first, so input made only of spaces is rejected as empty.
        String value = activity.valueEdit.getText().toString().trim();
        if (TextUtils.isEmpty(value)){
            activity.showToast("请输入" + activity.attributeName);
        }else if (activity.attributeName.equals("邮箱") && !CommonUtils.isEmail(value)){
            activity.showToast("邮箱格式错误");
        }else{
            // If the label matches none of the four cases below, no user field changes and
            // fieldName is sent as the empty string.
            String fieldName = "";
            if (activity.attributeName.equals("邮箱")){
                fieldName = "email";
                activity.user.email = value;
            }else if (activity.attributeName.equals("商店名")){
                fieldName = "name";
                activity.user.name = value;
            }else if (activity.attributeName.equals("联系人")){
                fieldName = "linkName";
                activity.user.contactName = value;
            }else if (activity.attributeName.equals("详细地址")){
                fieldName = "address";
                activity.user.address = value;
            }
            activity.userApi.modifyBuyerInfo(fieldName, value, new SaveProfileCallback(this));
        }
    }
}
