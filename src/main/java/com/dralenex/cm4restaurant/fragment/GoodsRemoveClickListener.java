/*
 * Handles a minus tap in the cart panel and lowers the item's count only while it is above 1, so
 * this button never takes an item below one; at 1, the tap does nothing and no adapter redraws.
 */
package com.dralenex.cm4restaurant.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.dralenex.cm4restaurant.model.Goods;

class GoodsRemoveClickListener implements OnClickListener {

	private final Goods item;

	final GoodsFragment.GoodsCartAdapter adapter;
	
	GoodsRemoveClickListener(GoodsFragment.GoodsCartAdapter adapter, Goods item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		if (adapter.owner.app.getQuantity(item.goodsId) > 1) {
			adapter.owner.app.decrement(item.goodsId);
			adapter.notifyDataSetChanged();
			adapter.owner.goodsAdapter.notifyDataSetChanged();
		}
	}

}
