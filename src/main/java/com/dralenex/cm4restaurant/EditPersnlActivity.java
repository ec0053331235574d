/*
 * onCreate labels the screen with the attribute name and fills the editor from the "value" extra.
 * It also takes the Customer returned by UserDao.getUser. On save, the trimmed value is written
 * into the matching Customer field and sent to UserApi.modifyBuyerInfo under a server field name.
 * Only a 200 reply stores the changed Customer through UserDao.replaceUser, sets RESULT_OK and
 * finishes.
 */
package com.dralenex.cm4restaurant;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dralenex.cm4restaurant.b.UserDao;
import com.dralenex.cm4restaurant.network.GetJsonStringListener;
import com.dralenex.cm4restaurant.network.ServerConfig;
import com.dralenex.cm4restaurant.tools.CommonUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Edits one profile field, named by the "attribute" extra, then sends that field to the server.
 */
public class EditPersnlActivity extends BaseActivity{

	private TextView titleView,attributeView;
	private Button saveButton;
	EditText valueEdit;
	String attributeName;
	private String value;
	/**
	 * Changed by the save handler before the request is sent, but persisted only when the server
	 * answers 200.
	 */
	com.dralenex.cm4restaurant.model.Customer user;
	com.dralenex.cm4restaurant.network.UserApi userApi;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_persnl);
		setupTitleBar();
		initViews();
		attributeName=getIntent().getStringExtra("attribute");
		value=getIntent().getStringExtra("value");
		titleView.setText("修改"+attributeName);
		attributeView.setText(attributeName+"：");
		valueEdit.setText(value);
		user=UserDao.getUser();
		userApi=new com.dralenex.cm4restaurant.network.UserApi(this);
		saveButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String editedValue=valueEdit.getText().toString().trim();
				if(TextUtils.isEmpty(editedValue)){
					showToast("字段不可为空");
					return ;
				}
				// The email format check applies only when the attribute is 邮箱; the other
				// attributes just need to be non-empty.
				if(attributeName.equals("邮箱") && !CommonUtils.isEmail(editedValue)){
					showToast("邮箱格式错误");
				}else{
					// Maps the shown attribute to a Customer field and a server field name; for
					// example, 商店名 sets user.name and sends "name". An attribute matching no case
					// leaves fieldName as "" and changes no field, and the request is still sent.
					String fieldName="";
					switch(attributeName){
					case "联系人":
						user.contactName=editedValue;
						fieldName="linkName";
						break;
					case "邮箱":
						user.email=editedValue;
						fieldName="email";
						break;
					case "商店名":
						user.name=editedValue;
						fieldName="name";
						break;
					case "商家地址":
						user.address=editedValue;
						fieldName="address";
						break;
					}
					userApi.modifyBuyerInfo(fieldName,editedValue,new GetJsonStringListener() {
						@Override
						public void onStart(){
							showLoadingDialog();
						}
						@Override
						public void onSuccess(String string) {
							dismissLoadingDialog();
							JsonObject object=new JsonParser().parse(string).getAsJsonObject();
							if(object.get("code").getAsInt()==200){
								UserDao.replaceUser(user);
								showToast("修改成功");
								// RESULT_OK is set only on this path, so the starting activity
								// sees success only after the server accepted the change.
								setResult(RESULT_OK);
								EditPersnlActivity.this.finish();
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
		titleView=(TextView)findViewById(R.id.edit_persnl_title_tv);
		attributeView=(TextView)findViewById(R.id.edit_persnl_attribute_tv);
		valueEdit=(EditText)findViewById(R.id.edit_persnl_et);
		saveButton=(Button)findViewById(R.id.edit_persnl_save_bt);
	}
	
}
