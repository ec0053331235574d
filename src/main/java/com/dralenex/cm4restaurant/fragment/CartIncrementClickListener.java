/*
 * Handles a cart plus tap by raising the item's count in the app-level counter. The cart list
 * itself is unchanged, and both adapters are refreshed only so they show the new quantity.
 */
package com.dralenex.cm4restaurant.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.dralenex.cm4restaurant.model.Goods;

class CartIncrementClickListener implements OnClickListener {

	private final Goods item;

	final GoodsFragment.GoodsListAdapter adapter;
	
	CartIncrementClickListener(GoodsFragment.GoodsListAdapter adapter, Goods item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		adapter.owner.app.increment(item.goodsId);
		adapter.notifyDataSetChanged();
		adapter.owner.cartAdapter.notifyDataSetChanged();
	}

}
