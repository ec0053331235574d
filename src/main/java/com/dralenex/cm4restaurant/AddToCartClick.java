/*
 * Handles the add-to-cart tap for one product row. It puts the product in the activity's
 * cartGoods, raises its per-id count in the app, and redraws both goods adapters.
 */
package com.dralenex.cm4restaurant;

import android.view.View;
import android.view.View.OnClickListener;

import com.dralenex.cm4restaurant.model.Goods;

class AddToCartClick implements OnClickListener {
	final SearchInShopActivity.ShopGoodsAdapter adapter;
	private final Goods product;

	AddToCartClick(SearchInShopActivity.ShopGoodsAdapter adapter, Goods product) {
		this.adapter = adapter;
		this.product = product;
	}

	@Override
	public void onClick(View v) {
		// Each tap appends the product again, so cartGoods can hold the same product more than
		// once alongside its count.
		adapter.activity.cartGoods.add(product);
		adapter.activity.app.increment(product.goodsId);
		adapter.notifyDataSetChanged();
		adapter.activity.shopGoodsAdapter.notifyDataSetChanged();
	}
}
