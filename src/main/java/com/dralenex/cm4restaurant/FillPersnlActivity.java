/*
 * Collects shop details, an avatar and a map location, then registers the account with the phone
 * and password passed in as intent extras. The avatar returns from SelectPicActivity under request
 * code 0, and the location from MapActivity under request code 1; both arrive through
 * onActivityResult. Confirm checks the text fields, the email format and the location before
 * calling UserApi.register. A 200 reply stores the returned Customer, saves the avatar through
 * OssImageLoader, opens MainActivity and closes the login screens. The confirm button stays
 * unclickable while the request runs.
 */
package com.dralenex.cm4restaurant;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralenex.cm4restaurant.b.UserDao;
import com.dralenex.cm4restaurant.model.Customer;
import com.dralenex.cm4restaurant.network.GetJsonStringListener;
import com.dralenex.cm4restaurant.network.ServerConfig;
import com.dralenex.cm4restaurant.network.UserApi;
import com.dralenex.cm4restaurant.oss.OssImageLoader;
import com.dralenex.cm4restaurant.tools.CommonUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class FillPersnlActivity extends BaseActivity implements OnClickListener{

	/**
	 * initViews sets these to the default picture and a name of phone plus timestamp, so
	 * registration has an avatar to save even when the user picks none.
	 */
	Bitmap headBitmap;
	String headName,phone,password;
	Button confirmButton;
	private EditText shopNameEdit,userNameEdit,mailEdit,addressEdit;
	private TextView locationView;
	private ImageView headView;
	private String city,locationName;
	private double latitude,longitude;
	/**
	 * Set only by a successful map result; confirm refuses to register until it is true.
	 */
	private boolean locationSelected=false;
	private LinearLayout locationLayout,headLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fill_persnl);
		setupTitleBar();
		// phone is read before initViews because initViews builds the default headName from it.
		phone=getIntent().getStringExtra("phone");
		password=getIntent().getStringExtra("password");
		initViews();
		confirmButton.setClickable(true);
	}


	@Override
	public void onClick(View v) {
		String shopName,userName,mail,address;
		switch(v.getId()){
		case R.id.fill_persnl_head_layout:
			Intent selectPicIntent=createIntent(SelectPicActivity.class);
			startActivityForResult(selectPicIntent, 0);
			break;
		case R.id.fill_persnl_location_layout:
			Intent mapIntent=createIntent(MapActivity.class);
			startActivityForResult(mapIntent, 1);
			break;
		case R.id.fill_persnl_confirm_bt:
			shopName=shopNameEdit.getText().toString().trim();
			userName=userNameEdit.getText().toString().trim();
			mail=mailEdit.getText().toString().trim();
			address=addressEdit.getText().toString().trim();
			if(TextUtils.isEmpty(shopName) || TextUtils.isEmpty(userName)
					|| TextUtils.isEmpty(mail) || TextUtils.isEmpty(address)){
				showToast("请将信息填写完整");
			}else if(!CommonUtils.isEmail(mail)){
				showToast("邮箱格式错误");
			}else if(!locationSelected){
				showToast("请选择商店所在位置");
			}else{
				// Blocks repeat taps while registering; every non-200 reply and every failure
				// turns it back on.
				confirmButton.setClickable(false);
				UserApi userApi=new UserApi(this);
				userApi.register(phone,password,shopName,userName, 
						mail, headName, address, latitude, longitude, locationName, city, phone, "", new GetJsonStringListener() {
							@Override
							public void onStart() {
								showLoadingDialog();
							}
							@Override
							public void onSuccess(String string) {
								dismissLoadingDialog();
								JsonObject object=new JsonParser().parse(string).getAsJsonObject();
								if(object.get("code").getAsInt()==200){
									JsonObject userObject=object.get("user").getAsJsonObject();
									Customer user=new Gson().fromJson(userObject, Customer.class);
									// The user from the server is changed before storing:
									// avatarUrl takes the local headName.
									user.avatarUrl=headName;
									UserDao.replaceUser(user);
									if(!TextUtils.isEmpty(headName)){
										OssImageLoader.saveImage(headName, headBitmap);
									}
									// The user must be stored before MainActivity starts. The
									// login screens are closed after that; RegisterActivity is
									// null-checked because it may not be open.
									finish();
									Intent mainIntent=new Intent(FillPersnlActivity.this,MainActivity.class);
									startActivity(mainIntent);
									LoginActivity.getInstance().finish();
									if(RegisterActivity.getInstance() != null){
										RegisterActivity.getInstance().finish();
									}
								}else{
									confirmButton.setClickable(true);
									showToast(ServerConfig.SERVER_TROUBLE);
								}
							}
							@Override
							public void onFailure(String message) {
								dismissLoadingDialog();
								confirmButton.setClickable(true);
								showToast(ServerConfig.SERVER_TROUBLE);
							}
						});
			}
			break;
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == 0 && resultCode == Activity.RESULT_OK){
			// The picked image is read from its Uri through MediaStore or, when the Uri is null,
			// from a Bitmap in the "data" extra. Both paths set a new headName from the phone and
			// the current timestamp.
			Uri uri = data.getData();
			if (uri != null) {
				try {
					headBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
					if(headBitmap != null){
						headName=phone + CommonUtils.getCurrentTimestamp();
						headView.setImageBitmap(headBitmap);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else{
				Bundle extras = data.getExtras();
				if(extras != null){
					headBitmap = (Bitmap) extras.getParcelable("data");
					if(headBitmap != null){
						headName=phone + CommonUtils.getCurrentTimestamp();
						headView.setImageBitmap(headBitmap);
					}
				}
			}
		}else if(requestCode == 1 && resultCode == Activity.RESULT_OK){
			// Coordinates default to 0.0 when absent; longitude is read under the key "lontitude".
			locationName=data.getStringExtra("name");
			locationView.setText(locationName);
			latitude=data.getDoubleExtra("latitude", 0.0);
			longitude=data.getDoubleExtra("lontitude", 0.0);
			city=data.getStringExtra("city");
			locationSelected=true;
		}
	}
	
	
	@Override
	protected void initViews() {
		shopNameEdit=(EditText)findViewById(R.id.fill_persnl_shop_name_et);
		userNameEdit=(EditText)findViewById(R.id.fill_persnl_user_name_et);
		mailEdit=(EditText)findViewById(R.id.fill_persnl_mail_et);
		addressEdit=(EditText)findViewById(R.id.fill_persnl_address_et);
		locationView=(TextView)findViewById(R.id.fill_persnl_location_tv);
		confirmButton=(Button)findViewById(R.id.fill_persnl_confirm_bt);
		headView=(ImageView)findViewById(R.id.fill_persnl_head_iv);
		locationLayout=(LinearLayout)findViewById(R.id.fill_persnl_location_layout);
		headLayout=(LinearLayout)findViewById(R.id.fill_persnl_head_layout);
		headView.setBackgroundResource(R.drawable.pic_default_buyer);
		// The default avatar name is the phone number followed by
		// CommonUtils.getCurrentTimestamp().
		headName=phone + CommonUtils.getCurrentTimestamp();
		headBitmap=BitmapFactory.decodeResource(getResources(), R.drawable.pic_default_buyer);
		locationLayout.setOnClickListener(this);
		headLayout.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}
}
