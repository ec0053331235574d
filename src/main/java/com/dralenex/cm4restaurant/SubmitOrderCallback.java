/*
 * Turns the submit-order reply into OrderPayment records appended to activity.orders, then hands
 * that list to SubmissionActivity and closes the settlement page. A failed request or a reply
 * without orderNumber only closes the progress dialog and shows a toast.
 */
package com.dralenex.cm4restaurant;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.dralenex.cm4restaurant.model.OrderPayment;
import com.dralenex.cm4restaurant.network.ServerConfig;
import com.dralenex.cm4restaurant.tools.AsyncHttpRunner.ResponseCallback;

class SubmitOrderCallback implements ResponseCallback {
	final SettlementActivity activity;

	SubmitOrderCallback(SettlementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int result, String rspContent) {
		try {
			if (result == 1) {
				JSONObject jsonObject = new JSONObject(rspContent);
				String orderNumbers = jsonObject.getString("orderNumber");
				// All square brackets are stripped, then entries are split on commas and fields on
				// semicolons.
				orderNumbers = orderNumbers.replace("[", "").replace("]", "");
				List<String> list = new ArrayList<String>();
				for (int i = 0; i < orderNumbers.split(",").length; i++) {
					list.add(orderNumbers.split(",")[i]);
				}

				for (int i = 0; i < list.size(); i++) {
					String[] datas = list.get(i).split(";");
					// Each entry needs four semicolon fields; the first loses its leading
					// character and the last its trailing one. For example, the quoted entry
					// "A1;x;y;7" splits into "A1, x, y, 7" with a quote on each end, and the trim
					// leaves A1, x, y, 7.
					OrderPayment orderPayment = new OrderPayment(
							datas[0].substring(1, datas[0].length()),
							datas[1], datas[2],
							datas[3].substring(0, datas[3].length() - 1));
					activity.orders.add(orderPayment);
					activity.progressDialog.dismiss();
					activity.showToast("订单提交成功");
				}

				Intent intent = activity.createIntent(SubmissionActivity.class);
				// orders is not cleared here, so it also carries any entries added earlier.
				intent.putExtra("res", activity.orders);
				activity.startActivity(intent);
				activity.finish();
			} else {
				activity.progressDialog.dismiss();
				activity.showToast("您的网络好像不太顺畅哦");
			}
		} catch (JSONException e) {
			// An answer without orderNumber is a refused submission.
			e.printStackTrace();
			activity.progressDialog.dismiss();
			activity.showToast(ServerConfig.SERVER_TROUBLE);
		}
	}
}
