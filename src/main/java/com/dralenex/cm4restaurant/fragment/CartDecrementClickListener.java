/*
 * Handles a cart minus tap. It lowers the item's count in the app-level counter and, once the
 * count is zero or below, drops every cart entry with that goods id before both adapters redraw.
 */
package com.dralenex.cm4restaurant.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.dralenex.cm4restaurant.model.Goods;

class CartDecrementClickListener implements OnClickListener {

	private final Goods item;

	final GoodsFragment.GoodsListAdapter adapter;
	
	CartDecrementClickListener(GoodsFragment.GoodsListAdapter adapter, Goods item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		adapter.owner.app.decrement(item.goodsId);
		if (adapter.owner.app.getQuantity(item.goodsId) <= 0) {
			for (int i = 0; i < adapter.owner.cartItems.size(); i++) {
				if (adapter.owner.cartItems.get(i).goodsId.equals(item.goodsId)) {
					adapter.owner.cartItems.remove(i);
					// Steps back after a removal because the next entry has shifted into index i;
					// without it an adjacent duplicate would be skipped.
					i--;
				}
			}
		}
		adapter.notifyDataSetChanged();
		adapter.owner.cartAdapter.notifyDataSetChanged();
	}

}
