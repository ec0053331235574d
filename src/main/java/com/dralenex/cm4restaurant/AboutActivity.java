/*
 * Shows the app's version, starts a version check as soon as the screen is created, and offers
 * help, feedback and version-check rows. The package version is read once in onCreate; only if
 * that read succeeds is the update checker created and the check started, with an
 * AboutVersionHandler that holds this activity. showUpdateDialog builds a confirm dialog on its
 * first call and shows that same instance again on later calls.
 */
package com.dralenex.cm4restaurant;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralenex.cm4restaurant.network.VersionApi;
import com.dralenex.cm4restaurant.tools.AppConstants;

public class AboutActivity extends BaseActivity implements View.OnClickListener {
	
	private LinearLayout checkVersionLayout;
	private LinearLayout feedbackLayout;
	private LinearLayout helpLayout;
	TextView checkVersionText;
	private TextView versionText;
	AlertDialog updateDialog;
	private String unusedText;
	private VersionApi updateChecker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		
		setupTitleBar();
		initViews();
		// If getPackageInfo throws, the rest of this block is skipped: no checker is created, no
		// check runs and the version label stays as the layout left it.
		try {
			PackageInfo packInfo = getPackageManager().getPackageInfo(
					getPackageName(), 0);
			// Stores this build's versionCode into AppConstants.versionCode.
			AppConstants.versionCode = packInfo.versionCode;
			// The checker must exist before checkUpdate runs, because checkUpdate calls it
			// directly.
			updateChecker = new VersionApi(this);
			checkVersionLayout.setOnClickListener(new AboutClickListener(this));
			checkUpdate();
			versionText.setText("味来 V" + packInfo.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.about_help_layout:
			startActivity(createIntent(HelpActivity.class));
			break;
		case R.id.about_feedback_layout:
			startActivity(createIntent(FeedbackActivity.class));
			break;
		}
	}

	/**
	 * Puts a "checking" status in the label, then passes a handler holding this activity to
	 * checkVersion. It needs updateChecker, so it only works after onCreate's try block has
	 * succeeded.
	 */
	final void checkUpdate() {
		checkVersionText.setText("正在检查更新...");
		updateChecker.checkVersion(new AboutVersionHandler(this));
	}

	/**
	 * The dialog text, including AppConstants.appVersion, is set only when the dialog is first
	 * built, so later calls show the version text from that first build.
	 */
	final void showUpdateDialog() {
		if (updateDialog == null) {
			updateDialog = new AlertDialog.Builder(this).create();
			updateDialog.show();
			// When updateMode is 1, neither back nor an outside tap can dismiss the dialog.
			if (AppConstants.updateMode == 1) {
				updateDialog.setCanceledOnTouchOutside(false);
				updateDialog.setCancelable(false);
			}
			// The content view is swapped in after show(), because an AlertDialog installs its own
			// layout when first shown, and that would overwrite an earlier setContentView.
			Window window = updateDialog.getWindow();
			window.setContentView(R.layout.dialog_confirm);
			TextView textView = (TextView) window
					.findViewById(R.id.dialog_confirm_content_tv);
			textView.setText("检测到新版本，版本号V"
					+ AppConstants.appVersion + "，是否下载更新？");
			window.findViewById(R.id.dialog_confirm_cancel_tv)
					.setOnClickListener(new AboutDialogClickListener(this));
			window.findViewById(R.id.dialog_confirm_confirm_tv)
					.setOnClickListener(new AboutUpdateClickListener(this));
		} else {
			updateDialog.show();
		}
	}

	@Override
	protected void initViews() {
		checkVersionLayout = (LinearLayout) findViewById(R.id.about_check_version_layout);
		feedbackLayout = (LinearLayout) findViewById(R.id.about_feedback_layout);
		helpLayout = (LinearLayout) findViewById(R.id.about_help_layout);
		checkVersionText = (TextView) findViewById(R.id.about_check_version_tv);
		versionText = (TextView) findViewById(R.id.about_version_tv);
		// The check-version row gets its listener in onCreate, not here, so only help and feedback
		// are sent to onClick.
		feedbackLayout.setOnClickListener(this);
		helpLayout.setOnClickListener(this);
	}
}
