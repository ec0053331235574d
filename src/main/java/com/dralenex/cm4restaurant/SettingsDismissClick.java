/*
 * Closes the settings page's logoutDialog without logging out.
 */
package com.dralenex.cm4restaurant;

import android.view.View;
import android.view.View.OnClickListener;

class SettingsDismissClick implements OnClickListener {
	final SettingActivity activity;

	SettingsDismissClick(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.logoutDialog.dismiss();
	}
}
