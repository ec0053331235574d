/*
 * Settings screen: three rows open the change-password, about and contact screens. The logout
 * button opens a confirmation dialog whose buttons use SettingsDismissClick and LogoutClick, each
 * given this activity. The dialog is built on first use, kept in logoutDialog and shown again
 * later.
 */
package com.dralenex.cm4restaurant;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralenex.cm4restaurant.network.UserApi;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout modifyPwdLayout;
	private LinearLayout aboutLayout;
	private LinearLayout contactLayout;
	private Button logoutButton;
	/**
	 * Created lazily by showLogoutDialog and reused, so its listeners are attached only once.
	 */
	AlertDialog logoutDialog;

	UserApi userService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		setupTitleBar();

		initViews();

		userService = new UserApi(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setting_modify_pwd_layout:
			startActivity(createIntent(ModifyPwdActivity.class));
			break;
		case R.id.setting_about_layout:
			startActivity(createIntent(AboutActivity.class));
			break;
		case R.id.setting_contact_layout:
			startActivity(createIntent(ContactActivity.class));
			break;

		case R.id.setting_logout_bt:
			showLogoutDialog();
			break;
		default:
			break;
		}

	}

	private void showLogoutDialog() {
		if (logoutDialog == null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			logoutDialog = builder.create();
			// show() comes before setContentView because AlertDialog installs its own layout when
			// first shown, which would replace a custom layout set earlier.
			logoutDialog.show();
			Window window = logoutDialog.getWindow();
			window.setContentView(R.layout.dialog_confirm);
			
			// Views are found on the dialog's window, not the activity, since the layout belongs
			// to the dialog.
			TextView content = (TextView) window.findViewById(R.id.dialog_confirm_content_tv);
			content.setText("退出当前账号？");
			
			View cancel = window
					.findViewById(R.id.dialog_confirm_cancel_tv);
			cancel.setOnClickListener(new SettingsDismissClick(this));

			View ok = window
					.findViewById(R.id.dialog_confirm_confirm_tv);
			

			ok.setOnClickListener(new LogoutClick(this));
		} else {
			logoutDialog.show();
		}
	}

	@Override
	protected void initViews() {
		modifyPwdLayout = (LinearLayout) findViewById(R.id.setting_modify_pwd_layout);
		aboutLayout = (LinearLayout) findViewById(R.id.setting_about_layout);
		contactLayout = (LinearLayout) findViewById(R.id.setting_contact_layout);
		logoutButton = (Button) findViewById(R.id.setting_logout_bt);

		modifyPwdLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		contactLayout.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
	}

}
