/*
 * Handles the reply to an address change. An echo code of 200 reloads the shop list and shows a
 * success toast; any other echo code shows a failure toast.
 */
package com.dralenex.cm4restaurant.fragment;

import com.dralenex.cm4restaurant.tools.AsyncHttpRunner;

class HomeAddressUpdateResponseListener implements AsyncHttpRunner.ResponseCallback {
	
	final HomeFragment fragment;
	
	HomeAddressUpdateResponseListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(int responseCode, String responseStr) {
		String echoCode = fragment.parseEcho(responseStr);
		// 上传地址成功
		if (echoCode.equals("200")) {
			fragment.loadShops();
			fragment.showToast("地址修改成功");
		} else {
			fragment.showToast("地址修改失败");
		}
	}

}
