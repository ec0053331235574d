/*
 * Recomputes the cart fragment's total price each time the observed adapter reports that its data
 * changed.
 */
package com.dralenex.cm4restaurant.fragment;

import android.database.DataSetObserver;

class CartDataObserver extends DataSetObserver
{
	final CartFragment cartFragment;
	CartDataObserver(CartFragment fragment){
		cartFragment = fragment;
	}
	
	@Override
	public void onChanged()
	{
		super.onChanged();
		cartFragment.updateSumPrice();
	}
}
