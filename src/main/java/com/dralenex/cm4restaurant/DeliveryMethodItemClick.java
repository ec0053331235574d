/*
 * Opens the activity's delivery-method dialog for one settlement row. It passes the row's Order
 * and its label, fee and total views so the dialog's confirm can update them in place.
 */
package com.dralenex.cm4restaurant;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.dralenex.cm4restaurant.model.Order;

class DeliveryMethodItemClick implements OnClickListener {
	/**
	 * The dialog is reached through adapter.activity, which owns it.
	 */
	final SettlementActivity.SettlementAdapter adapter;
	private final Order item;
	private final TextView priceView;
	private final TextView view;
	private final TextView totalView;

	DeliveryMethodItemClick(SettlementActivity.SettlementAdapter adapter, Order item, TextView view,
			TextView priceView, TextView totalView) {
		this.adapter = adapter;
		this.item = item;
		this.view = view;
		this.priceView = priceView;
		this.totalView = totalView;
	}

	@Override
	public void onClick(View v) {
		// The views go on in the order label, price, total.
		adapter.activity.showDeliveryMethodDialog(item, view, priceView,
				totalView);
	}
}
