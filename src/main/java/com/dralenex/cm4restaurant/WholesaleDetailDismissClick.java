/*
 * Close button of the wholesale dialog opened by WholesaleDetailClick; it dismisses the dialog it
 * was given.
 */
package com.dralenex.cm4restaurant;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

class WholesaleDetailDismissClick implements OnClickListener {
	final WholesaleDetailClick parent;
	private final AlertDialog dialog;

	WholesaleDetailDismissClick(WholesaleDetailClick parent, AlertDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
