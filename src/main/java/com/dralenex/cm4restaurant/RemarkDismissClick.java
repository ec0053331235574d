/*
 * Closes messageDialog without saving, so the order's note and its row keep their old text.
 */
package com.dralenex.cm4restaurant;

import android.view.View;
import android.view.View.OnClickListener;

class RemarkDismissClick implements OnClickListener {
	final SettlementActivity activity;

	RemarkDismissClick(SettlementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.messageDialog.dismiss();
	}
}
