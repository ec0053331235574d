/*
 * Completes logout once the server echo is "200". It clears the cookie and the stored users,
 * broadcasts action_main, and opens LoginActivity with the last phone number before closing the
 * settings page.
 */
package com.dralenex.cm4restaurant;

import android.content.Intent;

import com.dralenex.cm4restaurant.app.MyApp;
import com.dralenex.cm4restaurant.b.UserDao;
import com.dralenex.cm4restaurant.tools.AsyncHttpRunner.ResponseCallback;

class LogoutCallback implements ResponseCallback {
	final LogoutClick parent;

	LogoutCallback(LogoutClick parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(int result, String rspContent) {
		// Only the echo is checked; any other echo leaves the user logged in with no message.
		if (parent.activity.parseEcho(rspContent).equals("200")) {
			MyApp.clearCookie();
			Intent intent = new Intent();
			// The phone is read here, before clearUsers runs below.
			intent.putExtra("phone", UserDao.getUser().phone);
			intent.setClass(parent.activity, LoginActivity.class);
			UserDao.clearUsers();

			Intent broadIntent = new Intent("action_main");
			parent.activity.sendBroadcast(broadIntent);// 发送广播

			parent.activity.startActivity(intent);
			parent.activity.finish();
		}
	}
}
