/*
 * Per-row listener made by SettlementAdapter. Each instance holds one row's order and text view,
 * and a click passes that pair on to SettlementActivity.showMessageDialog, which does the rest.
 */
package com.dralenex.cm4restaurant;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.dralenex.cm4restaurant.model.Order;

/**
 * Opens the message dialog for this row's order and its text view.
 */
class RemarkItemClick implements OnClickListener {
	final SettlementActivity.SettlementAdapter adapter;
	private final Order item;
	private final TextView view;

	RemarkItemClick(SettlementActivity.SettlementAdapter adapter, Order item, TextView view) {
		this.adapter = adapter;
		this.item = item;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.showMessageDialog(item, view);
	}
}
