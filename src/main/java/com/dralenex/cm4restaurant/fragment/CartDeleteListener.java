/*
 * Removes one item from the cart by handing its goods id to the fragment's removal method.
 */
package com.dralenex.cm4restaurant.fragment;

import android.view.View;

import com.dralenex.cm4restaurant.model.Goods;

import java.util.HashSet;
import java.util.Set;

/**
 * 购物车项目删除处理
 *
 */
class CartDeleteListener implements View.OnClickListener {

	final CartFragment.CartItemAdapter adapter;
	private final Goods goods;

	CartDeleteListener(CartFragment.CartItemAdapter adapter, Goods goods) {
		this.adapter = adapter;
		this.goods = goods;
	}

	@Override
	public void onClick(View v) {

		// 删除该商品
		Set<String> ids = new HashSet<String>();
		// A one-element set lets a single delete reuse removeGoods, which takes a set of ids.
		ids.add(goods.goodsId);
		adapter.fragment.removeGoods(ids);
	}

}
