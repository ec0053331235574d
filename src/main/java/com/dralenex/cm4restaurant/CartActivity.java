/*
 * Hosts a CartFragment in cart_container with backEnabled set, and closes itself from back.
 */
package com.dralenex.cm4restaurant;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dralenex.cm4restaurant.fragment.CartFragment;

public class CartActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cart);

		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		CartFragment cartFragment = new CartFragment();
		// Set before the fragment is added, so the fragment already has it when it is attached.
		cartFragment.backEnabled = true;
		transaction.add(R.id.cart_container, cartFragment);
		transaction.commit();
	}

	public void back(View view) {
		finish();
	}
}
