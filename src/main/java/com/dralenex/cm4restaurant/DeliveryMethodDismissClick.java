package com.dralenex.cm4restaurant;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Cancel of the delivery method dialog: closes it and keeps the current choice.
 */
class DeliveryMethodDismissClick implements OnClickListener {
	final SettlementActivity activity;

	DeliveryMethodDismissClick(SettlementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.payMethodDialog.dismiss();
	}
}
