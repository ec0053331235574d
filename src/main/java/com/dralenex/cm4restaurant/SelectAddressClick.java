/*
 * Marks the tapped address as chosen by storing its row position in selectedIndex, then redraws so
 * the rows reflect it.
 */
package com.dralenex.cm4restaurant;

import android.view.View;
import android.view.View.OnClickListener;

class SelectAddressClick implements OnClickListener {
	final SelectAddressActivity.AddressAdapter adapter;
	private final int position;

	SelectAddressClick(SelectAddressActivity.AddressAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.selectedIndex = position;
		adapter.notifyDataSetChanged();
	}
}
