/*
 * Opens the supplier screen for the tapped shop, passes its shopId as the sallerId extra, and
 * starts it through the hosting activity rather than through the fragment.
 */
package com.dralenex.cm4restaurant.fragment;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.dralenex.cm4restaurant.SupplierActivity;
import com.dralenex.cm4restaurant.model.Restaurant;

class HomeSupplierClickListener implements OnClickListener {

	private final Restaurant item;
	
	final HomeFragment.ShopAdapter adapter;
	
	HomeSupplierClickListener(HomeFragment.ShopAdapter adapter, Restaurant item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Intent intent = adapter.owner.createIntent(SupplierActivity.class);
		intent.putExtra("sallerId", item.shopId);
		adapter.owner.getActivity().startActivity(intent);
	}

}
