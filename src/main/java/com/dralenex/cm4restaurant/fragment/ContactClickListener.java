package com.dralenex.cm4restaurant.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class ContactClickListener implements View.OnClickListener {
	private final SupplierInfoFragment fragment;

	ContactClickListener(SupplierInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Opens the dialer with the supplier's phone; the user places the call.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + fragment.supplier.phone));
		fragment.startActivity(intent);
	}
}
