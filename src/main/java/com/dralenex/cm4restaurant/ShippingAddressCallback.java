/*
 * Reads the default shipping address from a settlement reply, then on any successful reply calls
 * loadGoodsInfo. This means hasAddress and defaultAddress are settled before
 * OrderGoodsLoadCallback reads them.
 */
package com.dralenex.cm4restaurant;

import org.json.JSONObject;

import com.dralenex.cm4restaurant.model.ShippingAddress;
import com.dralenex.cm4restaurant.tools.AsyncHttpRunner.ResponseCallback;

class ShippingAddressCallback implements ResponseCallback {
	final SettlementActivity activity;

	ShippingAddressCallback(SettlementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int result, String rspContent) {
		try {
		if (result == 1) {
			activity.shopOrders.clear();
				JSONObject jsonObject = new JSONObject(rspContent);
				if (jsonObject.optJSONObject("recvAddr") != null
						&& jsonObject.optJSONObject("recvAddr").length() > 0) {
					JSONObject jsonObject_address = jsonObject
							.optJSONObject("recvAddr");
					// An address object with two or fewer keys counts as no address.
					if (jsonObject_address != null
							&& jsonObject_address.length() > 2) {
						activity.hasAddress = true;
						activity.defaultAddress = new ShippingAddress(jsonObject_address,
								"shopCar");
					} else {
						activity.hasAddress = false;
					}

					activity.loadGoodsInfo();
				} else {
					// With no recvAddr, hasAddress keeps whatever value it had before.
					activity.showToast("没有地址信息，请添加地址");
					activity.loadGoodsInfo();
				}
		} else {
			// After a failed request, goods are not loaded.
			activity.showToast("您的网络好像不太顺畅哦");
		}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
