/*
 * Opens the supplier list with a fixed activity extra of its own, parallel to the special-offer
 * listener, and starts it from the home fragment itself.
 */
package com.dralenex.cm4restaurant.fragment;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.dralenex.cm4restaurant.SupplierListActivity;

class HomeFreeShippingClickListener implements OnClickListener {
	
	final HomeFragment.ShopAdapter adapter;
	
	HomeFreeShippingClickListener(HomeFragment.ShopAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Intent intent = adapter.owner.createIntent(SupplierListActivity.class);
		intent.putExtra("activity", "免配送费");
		adapter.owner.startActivity(intent);
	}

}
