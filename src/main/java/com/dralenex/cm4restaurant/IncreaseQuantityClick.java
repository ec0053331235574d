/*
 * Raises one product's count in the app by one and redraws both the row's adapter and the
 * activity's goods adapter.
 */
package com.dralenex.cm4restaurant;

import android.view.View;
import android.view.View.OnClickListener;

import com.dralenex.cm4restaurant.model.Goods;

class IncreaseQuantityClick implements OnClickListener {
	final SearchInShopActivity.ShopGoodsAdapter adapter;
	private final Goods product;

	IncreaseQuantityClick(SearchInShopActivity.ShopGoodsAdapter adapter, Goods product) {
		this.adapter = adapter;
		this.product = product;
	}

	@Override
	public void onClick(View v) {
		// Unlike AddToCartClick, nothing is appended to cartGoods; only the count changes.
		adapter.activity.app.increment(product.goodsId);
		adapter.notifyDataSetChanged();
		adapter.activity.shopGoodsAdapter.notifyDataSetChanged();
	}
}
