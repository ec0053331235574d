/*
 * Validates the edit-address form and sends the changed name, phone and address for the activity's
 * addressId; EditAddressSaveCallback handles the reply.
 */
package com.dralenex.cm4restaurant;

import android.text.TextUtils;
import android.view.View;

import com.dralenex.cm4restaurant.tools.CommonUtils;

class EditAddressSaveListener implements View.OnClickListener {
    final EditAddressActivity activity;
    
    EditAddressSaveListener(EditAddressActivity activity) {
    	this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        String name = this.activity.nameEdit.getText().toString().trim();
        String phone = this.activity.phoneEdit.getText().toString().trim();
        String address = this.activity.addressEdit.getText().toString().trim();
        // Blank fields are checked first, so an incomplete form never reaches the phone-format
        // check. A phone rejected by CommonUtils.isPhoneNumber gets its own toast and sends no
        // request.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(address)) {
        	this.activity.showToast("请将信息填写完整");
        } else if (CommonUtils.isPhoneNumber(phone)) {
        	this.activity.addressManager.modifyAddress(this.activity.addressId, phone, name, address, new EditAddressSaveCallback(this));
        } else {
        	this.activity.showToast("手机号格式错误");
        }
    }
}
