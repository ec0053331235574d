/*
 * Closes the goods screen's clear dialog when the view it is attached to is clicked.
 */
package com.dralenex.cm4restaurant.fragment;

import android.view.View;

/**
 * 商品界面对话框关闭监听器
 *
 */
class GoodsDismissListener implements View.OnClickListener {

	final GoodsFragment fragment;

	GoodsDismissListener(GoodsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.clearDialog.dismiss();
	}

}
