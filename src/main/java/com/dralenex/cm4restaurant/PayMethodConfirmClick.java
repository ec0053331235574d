/*
 * Applies the pay-method dialog's choice to one order. It stores "2" for online payment or "1" for
 * cash on delivery in payWay and shows the matching label.
 */
package com.dralenex.cm4restaurant;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dralenex.cm4restaurant.model.Order;

class PayMethodConfirmClick implements OnClickListener {
	final SettlementActivity activity;
	private final Order item;
	private final TextView view;
	private final RadioGroup group;

	PayMethodConfirmClick(SettlementActivity activity, RadioGroup group, Order item, TextView view) {
		this.activity = activity;
		this.group = group;
		this.item = item;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		activity.payMethodDialog.dismiss();
		if (group.getCheckedRadioButtonId() == R.id.dialog_pay_method_online) {
			// 在线支付
			item.payWay = "2";
			view.setText("在线支付");
		} else {
			// 到货付款
			if (item.isAnonymous) {
				// Items flagged isAnonymous are put back to online payment, with a toast, even
				// when cash on delivery was picked.
				activity.showToast("特价商品只能在线支付");
				item.payWay = "2";
				view.setText("在线支付");
			} else {
				item.payWay = "1";
				view.setText("货到付款");
			}
		}
	}
}
