/*
 * Opens GoodsListActivity for one settlement row, passing the row's goods list and its quantity
 * text as extras.
 */
package com.dralenex.cm4restaurant;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import java.util.ArrayList;

import com.dralenex.cm4restaurant.model.Order;

class GoodsListClick implements OnClickListener {
	final SettlementActivity.SettlementAdapter adapter;
	
	private final Order item;
	private final ArrayList list;

	GoodsListClick(SettlementActivity.SettlementAdapter adapter, ArrayList list, Order item) {
		this.adapter = adapter;
		this.list = list;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Intent intent = adapter.activity.createIntent(GoodsListActivity.class);
		// Goes through the Serializable overload of putExtra, so every element of list must be
		// serializable.
		intent.putExtra("list", list);
		// quantity is the count text set when the orders were loaded, for example "3".
		intent.putExtra("numOfGoods", item.quantity);
		adapter.activity.startActivity(intent);
	}
}
