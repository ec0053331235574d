/*
 * Opens the pay-method dialog for one order only when none of its flags fixes the pay way;
 * otherwise it shows a toast explaining the fixed way.
 */
package com.dralenex.cm4restaurant;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.dralenex.cm4restaurant.model.Order;

class PayMethodItemClick implements OnClickListener {
	final SettlementActivity.SettlementAdapter adapter;
	private final Order item;
	private final TextView view;

	PayMethodItemClick(SettlementActivity.SettlementAdapter adapter, Order item, TextView view) {
		this.adapter = adapter;
		this.item = item;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		// The checks run in this order, so an item with both hasRefund and isAnonymous gets the
		// first toast.
		if (item.hasRefund) {
			adapter.activity.showToast("有鱼只能货到付款哦");
		} else if (item.isAnonymous) {
			adapter.activity.showToast("特价商品只能在线支付哦");
		} else if (item.isChecked) {
			adapter.activity.showToast("亲~批发价商品只能在线支付哦~");
		} else {
			adapter.activity.showPayMethodDialog(item, view);
		}
	}
}
