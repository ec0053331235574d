/*
 * Rebuilds the address picker's list from a server reply. Each inner array of laData becomes a
 * ShippingAddress, the adapter is redrawn, and the loading spinner is hidden afterwards.
 */
package com.dralenex.cm4restaurant;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dralenex.cm4restaurant.model.ShippingAddress;
import com.dralenex.cm4restaurant.tools.AsyncHttpRunner.ResponseCallback;

class AddressListCallback implements ResponseCallback {
	final SelectAddressActivity activity;

	AddressListCallback(SelectAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int result, String rspContent) {

		// A result of 1 means the request went through. Any other value only shows a network toast
		// and leaves the earlier addresses in place.
		if (result == 1) {
			activity.addresses.clear();
			// The plain reply "100" means there is no saved address, so the list stays empty after
			// the clear above.
			if (!rspContent.equals("100")) {
				try {
					JSONObject jsonObject = new JSONObject(rspContent);
					JSONArray jsonArray = jsonObject.getJSONArray("laData");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONArray jsonArray_i = jsonArray.optJSONArray(i);
						ShippingAddress shippingAddress = new ShippingAddress(
								jsonArray_i);
						activity.addresses.add(shippingAddress);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				activity.showToast("暂无收货地址，请添加");
			}
			activity.addressAdapter.notifyDataSetChanged();
		} else {
			activity.showToast("您的网络好像不太顺畅哦");
		}
		// Runs on both outcomes, so the spinner is hidden even after a failed request.
		activity.hideLoading(activity.contentScroll, activity.progressBar);
	}
}
