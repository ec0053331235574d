/*
 * Opens the supplier list with its own fixed activity extra, as the counterpart of the
 * free-shipping listener, and starts it from the home fragment.
 */
package com.dralenex.cm4restaurant.fragment;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.dralenex.cm4restaurant.SupplierListActivity;

class HomeSpecialOfferClickListener implements OnClickListener {

	final HomeFragment.ShopAdapter adapter;
	
	HomeSpecialOfferClickListener(HomeFragment.ShopAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Intent intent = adapter.owner.createIntent(SupplierListActivity.class);
		intent.putExtra("activity", "特价活动");
		adapter.owner.startActivity(intent);
	}

}
