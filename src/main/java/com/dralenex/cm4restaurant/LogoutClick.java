/*
 * Closes the logout dialog and sends the logout request. LogoutCallback reaches the settings page
 * through this object's activity field.
 */
package com.dralenex.cm4restaurant;

import android.view.View;
import android.view.View.OnClickListener;

class LogoutClick implements OnClickListener {
	final SettingActivity activity;

	LogoutClick(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.logoutDialog.dismiss();
		activity.userService.logout(new LogoutCallback(this));
	}
}
