/*
 * Sends the user's trimmed feedback text through UserApi.sendFeedback. Empty input shows a toast
 * and sends nothing. A loading dialog covers the request. Only a reply whose "code" is 200 thanks
 * the user and finishes the screen; other codes and failures show ServerConfig.SERVER_TROUBLE and
 * keep the text for another try.
 */
package com.dralenex.cm4restaurant;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.dralenex.cm4restaurant.b.UserDao;
import com.dralenex.cm4restaurant.model.Customer;
import com.dralenex.cm4restaurant.network.GetJsonStringListener;
import com.dralenex.cm4restaurant.network.ServerConfig;
import com.dralenex.cm4restaurant.network.UserApi;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class FeedbackActivity extends BaseActivity{

	private Button submitButton;
	EditText contentEdit;
	private Customer user;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		setupTitleBar();
		initViews();
		user=UserDao.getUser();
		submitButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trimming first means text made only of whitespace is rejected as empty.
				String content=contentEdit.getText().toString().trim();
				if(TextUtils.isEmpty(content)){
					showToast("意见不可为空");
				}else{
					// A fresh UserApi is built for each submission, with this activity passed in.
					UserApi userApi=new UserApi(FeedbackActivity.this);
					userApi.sendFeedback(content,new GetJsonStringListener() {
						@Override
						public void onStart() {
							showLoadingDialog();
						}
						@Override
						public void onSuccess(String string) {
							dismissLoadingDialog();
							// The reply must be a JSON object with a "code" member; its integer
							// value alone decides success.
							JsonObject object=new JsonParser().parse(string).getAsJsonObject();
							if(object.get("code").getAsInt()==200){
								showToast("感谢您的意见");
								FeedbackActivity.this.finish();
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
				}
			}
		});
	}

	@Override
	protected void initViews() {
		submitButton=(Button)findViewById(R.id.feedback_submit_bt);
		contentEdit=(EditText)findViewById(R.id.feedback_et);
	}
	
}
