/*
 * Lowers one cart item's quantity by one through the application object, stopping at one, then
 * refreshes the cart list.
 */
package com.dralenex.cm4restaurant.fragment;

import android.view.View;

import com.dralenex.cm4restaurant.model.Goods;

/**
 * 购物车项目削减商品数量
 *
 */
class CartDecreaseListener implements View.OnClickListener {

	private final Goods goods;
	final CartFragment.CartItemAdapter adapter;

	CartDecreaseListener(CartFragment.CartItemAdapter adapter, Goods goods) {
		this.adapter = adapter;
		this.goods = goods;
	}

	@Override
	public void onClick(View v) {
		// 检查该商品数量是否已经为1
		float count = adapter.fragment.app.getQuantity(goods.goodsId);
		// At quantity 1 the click does nothing, not even a refresh. At 2 it drops to 1, and the
		// next click is then ignored.
		if (count > 1) {
			// 更新
			adapter.fragment.app.decrement(goods.goodsId);
			// 触发界面更新
			adapter.fragment.adapter.notifyDataSetChanged();
		}
	}

}
