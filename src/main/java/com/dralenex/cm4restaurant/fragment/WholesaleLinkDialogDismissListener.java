/*
 * Closes the dialog opened by the wholesale link tap when its confirm text is tapped, by
 * dismissing the alert it was given.
 */
package com.dralenex.cm4restaurant.fragment;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

class WholesaleLinkDialogDismissListener implements OnClickListener {

	private final AlertDialog alert;

	final GoodsWholesaleLinkClickListener listener;
	
	WholesaleLinkDialogDismissListener(GoodsWholesaleLinkClickListener listener, AlertDialog alert) {
		this.listener = listener;
		this.alert = alert;
	}

	@Override
	public void onClick(View v) {
		alert.dismiss();
	}

}
