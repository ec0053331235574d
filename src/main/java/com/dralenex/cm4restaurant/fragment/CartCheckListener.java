/*
 * Keeps the cart fragment's set of selected goods ids in step with one row's checkbox, then
 * refreshes the list after each click.
 */
package com.dralenex.cm4restaurant.fragment;

import android.view.View;
import android.widget.CheckBox;

import com.dralenex.cm4restaurant.model.Goods;

/**
 * 购物车项目选中处理
 *
 */
class CartCheckListener implements View.OnClickListener {

	final CartFragment.CartItemAdapter adapter;
	private final Goods goods;

	CartCheckListener(CartFragment.CartItemAdapter adapter, Goods goods) {
		this.adapter = adapter;
		this.goods = goods;
	}

	@Override
	public void onClick(View v) {
		// 更新该项目的选中状态
		if (((CheckBox) v).isChecked()) {
			// By the time onClick runs, the CheckBox has already toggled itself, so isChecked
			// gives the new state: checked adds the id and unchecked removes it.
			adapter.fragment.selectedIds.add(goods.goodsId);
		} else {
			adapter.fragment.selectedIds.remove(goods.goodsId);
		}

		// 触发界面刷新
		adapter.fragment.adapter.notifyDataSetChanged();
	}

}
