/*
 * Registration by phone verification. "Get code" checks that the trimmed phone is not empty and
 * passes CommonUtils.isPhoneNumber, then asks UserApi.checkPhone with a callback. startCountdown
 * greys and disables that button, starts a once-per-second TimerTask and sends the SMS. The
 * TimerTask only posts message 0 to RegisterCountdownHandler, which holds this activity. "Confirm"
 * needs all four fields and matching passwords before validateCode runs, and its callback gets the
 * phone and password. getInstance returns the activity most recently created.
 */
package com.dralenex.cm4restaurant;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dralenex.cm4restaurant.network.UserApi;
import com.dralenex.cm4restaurant.tools.CommonUtils;

import java.util.Timer;
import java.util.TimerTask;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
	String TAG = "RegisterActivity";
	/** 用户输入手机号码，验证码，密码栏 */
	private EditText phoneEdit, codeEdit, passwordEdit, confirmPasswordEdit;
	/** 发送验证码按钮 */
	TextView codeButtonText;
	/** 标题TextView */
	private TextView titleText;
	/** 确认按钮 */
	private Button confirmButton;
	/** 定时器 */
	private Timer timer;
	/** 定时器任务 */
	TimerTask countdownTask;
	/** Handler对象 */
	private Handler handler;
	/** 发送验证码按钮灰底色 */
	private int greyColor;
	/** 发送验证码按钮绿底色 */
	int greenColor;
	/** 发送验证码按钮倒计时秒 */
	int countdownSeconds = 0;
	/**
	 * Assigned only in onCreate; until the first onCreate, getInstance returns null.
	 */
	private static RegisterActivity instance;

	static RegisterActivity getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.activity_verify_phone);
		setupTitleBar();
		initViews();
		
		titleText.setText("注册账号");
		greyColor = getResources().getColor(R.color.grey_font_2);
		greenColor = getResources().getColor(R.color.green);
		// One Timer per activity; every startCountdown schedules its task on it.
		timer = new Timer();
		// TimerTask.run executes on the Timer's own thread, so it reaches the screen only through
		// this handler.
		handler = new RegisterCountdownHandler(this);
	}

	@Override
	public void onClick(View v) {
		// Both buttons use the same trimmed phone value.
		String phone = phoneEdit.getText().toString().trim();
		switch (v.getId()) {
		case R.id.verify_phone_get_code_tv:
			if (TextUtils.isEmpty(phone)) {
				showToast("请输入手机号");
				return;
			}
			if (! (CommonUtils.isPhoneNumber(phone))) {
				showToast("手机号格式错误");
				return;
			}
			UserApi userApi = new UserApi(this);
			// The callback gets the phone as well, so it can continue with that number.
			userApi.checkPhone(phone, new RegisterPhoneCheckResultCallback(this, phone));
			break;

		case R.id.verify_phone_confirm_bt:
			String code = codeEdit.getText().toString().trim();
			String password = passwordEdit.getText().toString().trim();
			String confirmPassword = confirmPasswordEdit.getText().toString().trim();
			// Each value is trimmed first, so a password "abc " and a confirmation "abc" count as
			// equal.
			if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code) || 
				TextUtils.isEmpty(password) || TextUtils.isEmpty(confirmPassword)) {
				showToast("请将信息填写完整");
				return;
			}
			
			if (! password.equals(confirmPassword)) {
				showToast("两次密码不一致");
				return;
			}
			// Passes the same "1" argument that startCountdown gives sendCodeMessage.
			new UserApi(this).validateCode(code, "1", phone, new RegisterVerifyCodeResultCallback(this, phone, password));
		break;
		}
	}
	/**
	 * 启动60秒倒计时，并发送验证码短信
	 */
	final void startCountdown(String phone) {
		// The counter is set to 60 before the first tick. The button is disabled so no second
		// countdown can start while one runs. With a delay of 0 and a period of 1000 ms, the first
		// message is posted at once.
		countdownSeconds = 60;
		codeButtonText.setBackgroundColor(greyColor);
		codeButtonText.setEnabled(false);
		countdownTask = new CountdownTask();
		timer.schedule(countdownTask, 0, 1000);
		UserApi userApi = new UserApi(this);
		userApi.sendCodeMessage("1", phone, new RegisterSmsResultCallback(this));
	}

	@Override
	protected void initViews() {
		phoneEdit = (EditText) findViewById(R.id.verify_phone_phone_et);
		codeEdit = (EditText) findViewById(R.id.verify_phone_code_et);
		passwordEdit = (EditText) findViewById(R.id.verify_phone_password_et);
		confirmPasswordEdit = (EditText) findViewById(R.id.verify_phone_password_confirm_et);
		codeButtonText = (TextView) findViewById(R.id.verify_phone_get_code_tv);
		titleText = (TextView) findViewById(R.id.verify_phone_title_tv);
		confirmButton = (Button) findViewById(R.id.verify_phone_confirm_bt);

		codeButtonText.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}
	/**
	 * 倒计时任务，每秒通知Handler一次
	 */
	private class CountdownTask extends TimerTask {

		@Override
		public void run() {
			// Sends an empty message with what 0 once per second until the task is cancelled.
			handler.sendEmptyMessage(0);
		}

	}
}
