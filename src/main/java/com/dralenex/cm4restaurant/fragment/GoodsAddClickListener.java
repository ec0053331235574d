/*
 * Handles a plus tap in the goods fragment's cart panel. It raises the item's count in the
 * app-level counter, then refreshes the cart adapter and the goods list adapter so both show the
 * new quantity.
 */
package com.dralenex.cm4restaurant.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.dralenex.cm4restaurant.model.Goods;

class GoodsAddClickListener implements OnClickListener {

	private final Goods item;

	final GoodsFragment.GoodsCartAdapter adapter;
	
	GoodsAddClickListener(GoodsFragment.GoodsCartAdapter adapter, Goods item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		adapter.owner.app.increment(item.goodsId);
		adapter.notifyDataSetChanged();
		adapter.owner.goodsAdapter.notifyDataSetChanged();
	}

}
