/*
 * Recomputes the goods screen's total price each time the adapter it is registered with reports a
 * data change.
 */
package com.dralenex.cm4restaurant.fragment;

import android.database.DataSetObserver;

/**
 * 商品购物车监听器
 *
 */
class GoodsDataObserver extends DataSetObserver {

	final GoodsFragment fragment;

	GoodsDataObserver(GoodsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onChanged() {
		super.onChanged();
		// 更新价格
		fragment.updateSumPrice();
	}

}
