/*
 * Opens the supplier list for a tapped category and passes the category map's title value as the
 * product extra.
 */
package com.dralenex.cm4restaurant.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.dralenex.cm4restaurant.SupplierListActivity;

class HomeCategoryItemClickListener implements OnItemClickListener {

	final HomeFragment.ShopAdapter adapter;
	
	HomeCategoryItemClickListener(HomeFragment.ShopAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = adapter.owner.createIntent(SupplierListActivity.class);
		intent.putExtra("product",
				(String) adapter.owner.categories.get(position).get("title"));
		adapter.owner.startActivity(intent);
	}

}
