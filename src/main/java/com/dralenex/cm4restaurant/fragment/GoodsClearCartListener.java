/*
 * Clears the cart when the clear dialog is confirmed. The dialog closes, each cart item's stored
 * quantity is reset, the list is emptied, and both adapters redraw.
 */
package com.dralenex.cm4restaurant.fragment;

import android.view.View;

import com.dralenex.cm4restaurant.model.Goods;

class GoodsClearCartListener implements View.OnClickListener
{
	final GoodsFragment goodsFragment;

	GoodsClearCartListener(GoodsFragment fragment)
	{
		goodsFragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		goodsFragment.clearDialog.dismiss();
		
		// Quantities are reset before clear(), because afterwards the goods ids are no longer in
		// the list.
		for (Goods currentGoods : goodsFragment.cartItems)
			goodsFragment.app.resetQuantity(currentGoods.goodsId);
		
		goodsFragment.cartItems.clear();
		
		goodsFragment.cartAdapter.notifyDataSetChanged();
		
		goodsFragment.goodsAdapter.notifyDataSetChanged();
	}
}
