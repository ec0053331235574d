/*
 * Closes the settlement page's confirmDialog and leaves the page open, unlike
 * FinishAndDismissClick.
 */
package com.dralenex.cm4restaurant;

import android.view.View;
import android.view.View.OnClickListener;

class DiscardDialogDismissClick implements OnClickListener {
	final SettlementActivity activity;

	DiscardDialogDismissClick(SettlementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.confirmDialog.dismiss();
	}
}
