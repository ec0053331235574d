/*
 * Runs the login screen. It checks that phone and password are filled in and that the phone
 * matches CommonUtils.isPhoneNumber, then calls UserApi.login with a LoginResponseHandler while a
 * progress dialog shows. On creation it records the installed version in AppConstants and starts a
 * version check whose handler can call showUpdateDialog. The live screen is reachable through the
 * static getInstance from onCreate until onDestroy. A receiver for "action_login" is registered
 * for the same span.
 */
package com.dralenex.cm4restaurant;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dralenex.cm4restaurant.network.UserApi;
import com.dralenex.cm4restaurant.network.VersionApi;
import com.dralenex.cm4restaurant.tools.AppConstants;
import com.dralenex.cm4restaurant.tools.CommonUtils;

/**
 * 登录界面
 * 
 */
public class LoginActivity extends BaseActivity {

	EditText phoneEdit, passwordEdit;
	Button clearButton;
	AlertDialog updateDialog;

	private UserApi loginApi;
	private BroadcastReceiver receiver;
	/**
	 * Null whenever no login screen is between onCreate and onDestroy.
	 */
	private static LoginActivity instance;

	static LoginActivity getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set first, so getInstance() already returns this screen when the handlers created below
		// run.
		instance = this;

		loginApi = new UserApi(this);

		setContentView(R.layout.activity_login);
		setupTitleBar();

		initViews();
		checkAppVersion();

		// 手机号输入框监听
		final LoginPhoneWatcher watcher = new LoginPhoneWatcher(this);
		phoneEdit.addTextChangedListener(watcher);

		// 清空手机号输入框
		clearButton.setOnClickListener(new ClearPhoneClickListener(this));

		Intent intent = getIntent();
		// A caller can pre-fill the phone field through the "phone" extra.
		if (intent.hasExtra("phone")) {
			phoneEdit.setText(intent.getStringExtra("phone"));
		}

		// 注册登录监听器
		receiver = new LoginBroadcastReceiver(this);
		// Registered here and unregistered in onDestroy.
		registerReceiver(receiver, new IntentFilter("action_login"));

		// Only the message is set here. The dialog itself is shown in login().
		progressDialog.setMessage("正在登陆...");
	}

	/**
	 * 检查apk更新
	 */
	private void checkAppVersion() {

		try {
			// versionCode and versionName are stored before the check starts. If the package
			// lookup fails, no version check is made at all.
			AppConstants.versionCode = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
			// Looks up the package info a second time, this time for versionName.
			AppConstants.appVersion = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
			VersionApi api = new VersionApi(this);
			api.checkVersion(new VersionCheckHandler(this));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化弹出更新对话框
	 */
	final void showUpdateDialog() {
		// The dialog is built once and kept. Later calls only show the existing dialog again.
		if (updateDialog == null) {
			updateDialog = new AlertDialog.Builder(this).create();
			// The custom layout goes into the window after show(), then its views are looked up
			// from that window.
			updateDialog.show();
			// When updateMode is 1, neither Back nor an outside tap can dismiss the dialog,
			// so the user has to pick one of its options.
			if (AppConstants.updateMode == 1) {
				updateDialog.setCanceledOnTouchOutside(false);
				updateDialog.setCancelable(false);
			}
			Window window = updateDialog.getWindow();
			window.setContentView(R.layout.dialog_confirm);

			TextView contentView = (TextView) window.findViewById(R.id.dialog_confirm_content_tv);
			// The version number in the text is whatever AppConstants.appVersion holds at the
			// moment the dialog is first built.
			contentView.setText("检测到新版本，版本号V" + AppConstants.appVersion + "，是否下载更新？");

			View cancelView = window.findViewById(R.id.dialog_confirm_cancel_tv);
			View updateView = window.findViewById(R.id.dialog_confirm_confirm_tv);

			cancelView.setOnClickListener(new CancelUpdateClickListener(this));
			updateView.setOnClickListener(new StartUpdateClickListener(this));
		} else {
			updateDialog.show();
		}
	}

	@Override
	protected void initViews() {
		phoneEdit = (EditText) findViewById(R.id.login_phone_et);
		passwordEdit = (EditText) findViewById(R.id.login_password_et);
		clearButton = (Button) findViewById(R.id.button_clear);
	}

	/**
	 * 登陆事件
	 */
	public void login(View view) {
		// Both values are trimmed, so input made only of spaces counts as empty and gets the first
		// toast, not the format toast.
		String phone = phoneEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString().trim();
		if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
			showToast("请输入用户名和密码");
			return;
		}
		if (!CommonUtils.isPhoneNumber(phone)) {
			showToast("手机号格式错误");
			return;
		}
		// The dialog is shown before the request starts. The third argument is sent as the fixed
		// string "1".
		progressDialog.show();
		loginApi.login(phone, password, "1", new LoginResponseHandler(this));
	}

	/**
	 * 注册按钮点击事件
	 */
	public void register(View view) {
		startActivity(createIntent(RegisterActivity.class));
	}

	/**
	 * 忘记密码按钮点击事件
	 */
	public void forget(View view) {
		startActivity(createIntent(ForgetActivity.class));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static reference, so getInstance() returns null after this screen is gone.
		instance = null;

		// Guards the unregister call, so a receiver is only unregistered when one was created.
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
	}

	public void LookAround(View v) {
		Intent intent = new Intent(this, LookAroundActivity.class);
		startActivity(intent);
		// Finishing removes the login screen, so Back from the guest screen does not return here.
		finish();
	}
}
