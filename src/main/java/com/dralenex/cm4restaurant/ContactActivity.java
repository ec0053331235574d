/*
 * Contact screen. It shows the app version, requests the company's contact details with a
 * ContactInfoCallback holding this activity, and offers to dial either of two numbers through a
 * confirm dialog.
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

import com.dralenex.cm4restaurant.network.UserApi;

public class ContactActivity extends BaseActivity implements View.OnClickListener {

	private TextView versionText;
	TextView lianxiText;
	TextView shangwuText;
	TextView contentText;
	private LinearLayout lianxiLayout;
	private LinearLayout shangwuLayout;
	AlertDialog callDialog;
	private String TAG = "ContactActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact);

		setupTitleBar();
		initViews();
		// If the package lookup fails, the version stays unset, but the contact request below
		// still runs.
		try {
			PackageInfo packInfo = getPackageManager().getPackageInfo(
					getPackageName(), 0);
			versionText.setText("味来 V" + packInfo.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		loadContactInfo();
	}

	private void loadContactInfo() {
		new UserApi(this).getCompanyContactInformation(new ContactInfoCallback(
				this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The number is read from the label at tap time. A tap before the contact callback has
		// filled the label uses the layout's text.
		case R.id.contact_lianxi:
			showCallDialog(lianxiText.getText().toString(), "联系电话");
			break;
		case R.id.contact_shangwu:
			showCallDialog(shangwuText.getText().toString(), "商务合作电话");
			break;
		}
	}

	/**
	 * Builds a new dialog on every call and overwrites callDialog. The content view is set after
	 * show() so the dialog's own layout does not replace it. The number goes only to
	 * ContactDialListener, and the label only goes into the prompt.
	 */
	private void showCallDialog(final String number, String content) {
		callDialog = new AlertDialog.Builder(this).create();
		callDialog.show();
		Window window = callDialog.getWindow();
		window.setContentView(R.layout.dialog_confirm);
		TextView textView = (TextView) window
				.findViewById(R.id.dialog_confirm_content_tv);
		textView.setText("拨打" + content + "？");
		window.findViewById(R.id.dialog_confirm_cancel_tv).setOnClickListener(
				new ContactDismissListener(this));
		window.findViewById(R.id.dialog_confirm_confirm_tv).setOnClickListener(
				new ContactDialListener(this, number));
	}

	@Override
	protected void initViews() {
		versionText = (TextView) findViewById(R.id.contact_version_tv);
		lianxiText = (TextView) findViewById(R.id.contact_lianxi_tv);
		shangwuText = (TextView) findViewById(R.id.contact_shangwu_tv);
		contentText = (TextView) findViewById(R.id.contact_content);
		lianxiLayout = (LinearLayout) findViewById(R.id.contact_lianxi);
		shangwuLayout = (LinearLayout) findViewById(R.id.contact_shangwu);
		lianxiLayout.setOnClickListener(this);
		shangwuLayout.setOnClickListener(this);
	}
}
