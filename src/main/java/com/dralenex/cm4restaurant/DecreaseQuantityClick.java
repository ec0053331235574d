/*
 * Lowers one product's count in the app by one on tap and redraws the shop goods list.
 */
package com.dralenex.cm4restaurant;

import android.view.View;
import android.view.View.OnClickListener;

import com.dralenex.cm4restaurant.model.Goods;

class DecreaseQuantityClick implements OnClickListener {
	final SearchInShopActivity.ShopGoodsAdapter adapter;
	private final Goods product;

	DecreaseQuantityClick(SearchInShopActivity.ShopGoodsAdapter adapter, Goods product) {
		this.adapter = adapter;
		this.product = product;
	}

	@Override
	public void onClick(View v) {
		// The count never drops below 1 here: 2 becomes 1, and a count of 1 is left unchanged.
		if (adapter.activity.app.getQuantity(product.goodsId) > 1) {
			adapter.activity.app.decrement(product.goodsId);
			adapter.activity.shopGoodsAdapter.notifyDataSetChanged();
		}
	}
}
