/*
 * Base for the app's screens. It supplies a shared loading dialog, status-bar padding for the
 * title bar, visibility helpers, paging math and small intent and toast helpers. Subclasses set
 * their layout, then call setupTitleBar and their own initViews.
 */
package com.dralenex.cm4restaurant;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.dralenex.cm4restaurant.tools.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseActivity extends Activity {

	protected ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The dialog is created here, so subclasses must call super.onCreate before
		// showLoadingDialog or dismissLoadingDialog.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在加载...");
	}

	protected abstract void initViews();

	protected void setupTitleBar() {
		// On API 19 and later the status bar turns translucent and the title bar is pushed down by
		// its height. The layout must have titlebar_layout and must already be set, or
		// findViewById returns null.
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			View titlebar = findViewById(R.id.titlebar_layout);
			titlebar.setPadding(0, CommonUtils.getStatusBarHeight(this), 0, 0);
		}
	}

	/**
	 * Returns "" when the JSON cannot be parsed or has no "echo" key.
	 */
	protected String parseEcho(String json) {
		String echo = "";
		try {
			JSONObject object = new JSONObject(json);
			if (object.has("echo")) {
				echo = object.getString("echo");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return echo;
	}

	/**
	 * Rounds the page count up. With count 45 and pageSize 10, there are 4 full pages plus a
	 * remainder of 5, so 5 pages in total. pageIndex 4 gives true and 5 gives false. A pageSize of
	 * 0 returns false instead of dividing by zero.
	 */
	public boolean hasNextPage(int pageIndex, int pageSize, int count) {
		if (pageSize == 0) {
			return false;
		}
		int fullPages = count / pageSize;
		int totalPageCount = count % pageSize != 0 ? fullPages + 1 : fullPages;
		return pageIndex < totalPageCount;
	}

	/**
	 * State 0 hides v1 and shows v2. Any other state does the reverse.
	 */
	protected void toggleViews(View v1, View v2, int state) {
		if (state == 0) {
			v1.setVisibility(View.GONE);
			v2.setVisibility(View.VISIBLE);
		} else {
			v1.setVisibility(View.VISIBLE);
			v2.setVisibility(View.GONE);
		}
	}

	protected void showLoading(View view, ProgressBar progressBar) {
		view.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
	}

	protected void hideLoading(View view, ProgressBar progressBar) {
		view.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
	}

	protected void showLoadingDialog() {
		progressDialog.show();
	}

	protected void dismissLoadingDialog() {
		progressDialog.dismiss();
	}

	protected void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	protected Intent createIntent(Class cls) {
		return new Intent(this, cls);
	}

	protected String getExternalCachePath() {
		return getExternalCacheDir().getPath();
	}

	/**
	 * It is public and takes a View, the signature an XML android:onClick handler needs.
	 */
	public void back(View view) {
		finish();
	}
}
