/*
 * Validates the add-address form and sends it. All three fields must be non-empty after trimming,
 * and the phone must pass CommonUtils.isPhoneNumber, before addAddress is called with an
 * AddCallback.
 */
package com.dralenex.cm4restaurant;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.dralenex.cm4restaurant.tools.CommonUtils;

class SubmitAddressClick implements OnClickListener {
	final AddAddressActivity activity;

	SubmitAddressClick(AddAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String name = activity.nameEdit.getText().toString().trim();
		String phone = activity.phoneEdit.getText().toString().trim();
		String address = activity.addressEdit.getText().toString().trim();
		// Because of the trim, a field of only spaces counts as empty.
		if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone)
				&& !TextUtils.isEmpty(address)) {
			if (!CommonUtils.isPhoneNumber(phone)) {
				activity.showToast("手机号格式错误");
			} else {
				// The arguments go in the order phone, name, address.
				activity.addressApi
						.addAddress(phone, name, address, new AddCallback(this));
			}
		} else {
			activity.showToast("请将信息填写完整");
		}
	}
}
