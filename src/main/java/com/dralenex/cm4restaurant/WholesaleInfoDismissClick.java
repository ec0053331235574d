/*
 * Close button of the wholesale dialog opened by WholesaleInfoClick; it dismisses the dialog it
 * was given.
 */
package com.dralenex.cm4restaurant;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

class WholesaleInfoDismissClick implements OnClickListener {
	final WholesaleInfoClick parent;
	private final AlertDialog dialog;

	WholesaleInfoDismissClick(WholesaleInfoClick parent, AlertDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
