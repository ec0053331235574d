/*
 * Raises one cart item's quantity by one through the application object and refreshes the cart
 * list; unlike the decrease listener, it checks no limit.
 */
package com.dralenex.cm4restaurant.fragment;

import android.view.View;

import com.dralenex.cm4restaurant.model.Goods;

/**
 * 购物车项目增加商品数量
 *
 */
class CartIncreaseListener implements View.OnClickListener {

	private final Goods goods;
	final CartFragment.CartItemAdapter adapter;

	CartIncreaseListener(CartFragment.CartItemAdapter adapter, Goods goods) {
		this.adapter = adapter;
		this.goods = goods;
	}

	@Override
	public void onClick(View v) {
		// 更新购物车中当前表项的商品数量
		float number = Float.parseFloat(goods.goodsNumber) + 1;
		// The quantity is changed in the application object by goods id; the Goods object's own
		// fields are not touched.
		adapter.fragment.app.increment(goods.goodsId);
		// 触发界面更新
		adapter.fragment.adapter.notifyDataSetChanged();
	}

}
