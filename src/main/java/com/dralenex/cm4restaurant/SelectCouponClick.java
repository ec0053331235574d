/*
 * Marks the tapped coupon as chosen by storing its row position in selectedIndex, then redraws so
 * the rows reflect it.
 */
package com.dralenex.cm4restaurant;

import android.view.View;
import android.view.View.OnClickListener;

class SelectCouponClick implements OnClickListener {
	final SelectCouponActivity.CouponAdapter adapter;
	private final int position;

	SelectCouponClick(SelectCouponActivity.CouponAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.selectedIndex = position;
		adapter.notifyDataSetChanged();
	}
}
