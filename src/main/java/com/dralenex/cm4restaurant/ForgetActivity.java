/*
 * Resets a forgotten password with an SMS code, reusing the verify-phone layout under a new title.
 * The get-code link first calls UserApi.checkPhone; only a 200 reply starts a 60-second countdown
 * and requests the code. A Timer task posts one empty message per second to a Handler created on
 * the main thread, which updates the link and re-enables it at zero. Confirm checks that every
 * field is filled and that the passwords match. It then validates the code and, only on a 200
 * reply, calls resetPassword; a 200 reply from that finishes the screen.
 */
package com.dralenex.cm4restaurant;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dralenex.cm4restaurant.network.GetJsonStringListener;
import com.dralenex.cm4restaurant.network.ServerConfig;
import com.dralenex.cm4restaurant.network.UserApi;
import com.dralenex.cm4restaurant.tools.CommonUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Timer;
import java.util.TimerTask;

public class ForgetActivity extends BaseActivity implements OnClickListener{

	private EditText phoneEdit,codeEdit,passwordEdit,confirmEdit;
	TextView getCodeView;
	private TextView titleView;
	private Button confirmButton;
	/**
	 * Created in onCreate on the main thread, so handleMessage may update views even though the
	 * timer posts from its own thread.
	 */
	private Handler handler;
	private Timer timer;
	TimerTask countdownTask;
	private int greyColor;
	int greenColor;
	/**
	 * Seconds left on the resend countdown; startCountdown sets it to 60 and the handler counts it
	 * down to 0.
	 */
	int countdown=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_verify_phone);
		setupTitleBar();
		initViews();
		titleView.setText("重置密码");
		greyColor=getResources().getColor(R.color.grey_font_2);
		greenColor=getResources().getColor(R.color.green);
		timer=new Timer();
		handler=new Handler(){
			public void handleMessage(android.os.Message msg){
				// Each tick decrements first. Starting at 60, the link shows 59 down to 1, and the
				// 60th tick reaches 0, cancels the task and restores the link text, state and
				// colour.
				countdown--;
				if(countdown == 0){
					countdownTask.cancel();
					getCodeView.setText("获取验证码");
					getCodeView.setEnabled(true);
					getCodeView.setBackgroundColor(greenColor);
				}else{
					getCodeView.setText(String.valueOf(countdown));
				}
			}
		};
	}

	
	@Override
	public void onClick(View v) {
		// Read for both buttons, so the phone field is checked again at confirm time rather than
		// reused from the code request.
		final String phone=phoneEdit.getText().toString().trim();
		switch(v.getId()){
		case R.id.verify_phone_get_code_tv:
			if(TextUtils.isEmpty(phone)){
				showToast("请输入手机号");
			}else if(!CommonUtils.isPhoneNumber(phone)){
				showToast("手机号格式错误");
			}else{
				UserApi userApi=new UserApi(this);
				userApi.checkPhone(phone,new GetJsonStringListener() {
					@Override
					public void onStart() {
						showLoadingDialog();
					}

					@Override
					public void onSuccess(String string) {
						dismissLoadingDialog();
						JsonObject object=new JsonParser().parse(string).getAsJsonObject();
						if(object.get("code").getAsInt() == 200){
							startCountdown(phone);
						}else{
							showToast("该手机号尚未注册");
						}
					}

					@Override
					public void onFailure(String message) {
						dismissLoadingDialog();
						showToast(ServerConfig.SERVER_TROUBLE);
					}
				});
			}
			break;
		case R.id.verify_phone_confirm_bt:
			String code=codeEdit.getText().toString().trim();
			final String password=passwordEdit.getText().toString().trim();
			String confirmPassword=confirmEdit.getText().toString().trim();
			if(TextUtils.isEmpty(phone) || TextUtils.isEmpty(code) ||
					TextUtils.isEmpty(password) || TextUtils.isEmpty(confirmPassword)){
				showToast("请将信息填写完整");
			}else if(!password.equals(confirmPassword)){
				showToast("两次密码不一致");
			}else{
				UserApi userApi=new UserApi(this);
				// The code is checked against the phone currently in the field; resetPassword runs
				// only inside this callback after a 200 reply.
				userApi.validateCode(code, "2", phone, new GetJsonStringListener() {
					@Override
					public void onStart() {
						showLoadingDialog();
					}
					@Override
					public void onSuccess(String string) {
						dismissLoadingDialog();
						JsonObject object=new JsonParser().parse(string).getAsJsonObject();
						if(object.get("code").getAsInt() == 200){
							UserApi userApi=new UserApi(ForgetActivity.this);
							userApi.resetPassword(phone, password, new GetJsonStringListener() {
								@Override
								public void onStart() {
									showLoadingDialog();
								}
								@Override
								public void onSuccess(String string) {
									dismissLoadingDialog();
									JsonObject object=new JsonParser().parse(string).getAsJsonObject();
									if(object.get("code").getAsInt() == 200){
										showToast("修改成功");
										ForgetActivity.this.finish();
									}else{
										showToast(ServerConfig.SERVER_TROUBLE);
									}
								}
								@Override
								public void onFailure(String message) {
									dismissLoadingDialog();
									showToast(ServerConfig.SERVER_TROUBLE);
								}
							});
						}else{
							showToast("验证码错误");
						}
					}
					@Override
					public void onFailure(String message) {
						dismissLoadingDialog();
						showToast(ServerConfig.SERVER_TROUBLE);
					}
				});
			}
			break;
		}
	}

	
	final void startCountdown(String phone){
		// The link is greyed and disabled before scheduling, so it cannot be tapped again until
		// the countdown ends. A delay of 0 and a period of 1000 ms make the first tick fire at
		// once. The code request starts alongside the countdown, not after it.
		countdown=60;
		getCodeView.setBackgroundColor(greyColor);
		getCodeView.setEnabled(false);
		countdownTask=new CountdownTask();
		timer.schedule(countdownTask, 0, 1000);
		UserApi userApi=new UserApi(this);
		userApi.sendCodeMessage("2",phone, new GetJsonStringListener(){
			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(String string) {
				JsonObject object=new JsonParser().parse(string).getAsJsonObject();
				// Only a reply with no "code" member shows an error here; any code value, 200 or
				// not, passes silently.
				if(object.get("code") == null){
					showToast(ServerConfig.SERVER_TROUBLE);
				}
			}

			@Override
			public void onFailure(String message) {
				showToast(ServerConfig.SERVER_TROUBLE);
			}
		});
	}
	
	
	
	/**
	 * Runs on the Timer thread and only posts to handler, leaving all view changes to the main
	 * thread.
	 */
	private class CountdownTask extends TimerTask{
		@Override
		public void run() {
			handler.sendEmptyMessage(0);
		}
	}
	
	
	@Override
	protected void initViews() {
		phoneEdit=(EditText)findViewById(R.id.verify_phone_phone_et);
		codeEdit=(EditText)findViewById(R.id.verify_phone_code_et);
		passwordEdit=(EditText)findViewById(R.id.verify_phone_password_et);
		confirmEdit=(EditText)findViewById(R.id.verify_phone_password_confirm_et);
		getCodeView=(TextView)findViewById(R.id.verify_phone_get_code_tv);
		titleView=(TextView)findViewById(R.id.verify_phone_title_tv);
		confirmButton=(Button)findViewById(R.id.verify_phone_confirm_bt);
		getCodeView.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}
	
}
