/*
 * Closes the settlement page and its confirmDialog on one tap.
 */
package com.dralenex.cm4restaurant;

import android.view.View;
import android.view.View.OnClickListener;

class FinishAndDismissClick implements OnClickListener {
	final SettlementActivity activity;

	FinishAndDismissClick(SettlementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// finish only asks for the page to close, so the dismiss that follows still reaches the
		// live dialog.
		activity.finish();
		activity.confirmDialog.dismiss();
	}
}
