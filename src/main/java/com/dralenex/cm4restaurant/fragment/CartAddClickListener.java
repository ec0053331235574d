/*
 * Handles a tap that puts a goods item into the cart. It copies two shop delivery values onto the
 * item, appends it to the owner's cart list, raises its count in the app-level counter and
 * refreshes both adapters.
 */
package com.dralenex.cm4restaurant.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.dralenex.cm4restaurant.model.Goods;

class CartAddClickListener implements OnClickListener {

	private final Goods item;

	final GoodsFragment.GoodsListAdapter adapter;
	
	CartAddClickListener(GoodsFragment.GoodsListAdapter adapter, Goods item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		item.goodsSpec = adapter.owner.shopInfo.deliveryExpense;
		item.goodsTag = adapter.owner.shopInfo.freeDeliveryThreshold;
		// The same item object is appended on every tap, so repeated taps leave several entries
		// with one goods id, and the decrement listener removes them together.
		adapter.owner.cartItems.add(item);
		adapter.owner.app.increment(item.goodsId);
		adapter.notifyDataSetChanged();
		adapter.owner.cartAdapter.notifyDataSetChanged();
	}

}
