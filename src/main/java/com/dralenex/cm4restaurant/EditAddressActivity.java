/*
 * Edits or deletes one saved delivery address. onCreate fills the three fields from intent extras.
 * The confirm button validates them and sends modifyAddress through AddressApi. The delete link
 * opens a confirmation dialog that sends deleteAddress for the same id. Both requests show the
 * loading dialog on start and hide it on any reply. They finish the activity only when the JSON
 * reply's "code" is 200; other codes and failures show ServerConfig.SERVER_TROUBLE and keep the
 * screen open.
 */
package com.dralenex.cm4restaurant;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dralenex.cm4restaurant.network.AddressApi;
import com.dralenex.cm4restaurant.network.GetJsonStringListener;
import com.dralenex.cm4restaurant.network.ServerConfig;
import com.dralenex.cm4restaurant.tools.CommonUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class EditAddressActivity extends BaseActivity{

	
	EditText nameEdit,phoneEdit,addressEdit;
	private TextView deleteView;
	private Button confirmButton;
	AddressApi addressManager;
	/**
	 * Taken once from the "id" extra and shared by the modify and delete requests, so both act on
	 * the same address.
	 */
	String addressId;
	/**
	 * Built on the first delete click and reused afterwards, so its layout and click listeners are
	 * set up only once.
	 */
	AlertDialog confirmDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_address);
		setupTitleBar();
		initViews();
		addressId=getIntent().getStringExtra("id");
		nameEdit.setText(getIntent().getStringExtra("receiverName"));
		phoneEdit.setText(getIntent().getStringExtra("receiverPhone"));
		addressEdit.setText(getIntent().getStringExtra("receiverAddress"));
		addressManager=new AddressApi(this);
		confirmButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String receiverName=nameEdit.getText().toString().trim();
				String receiverPhone=phoneEdit.getText().toString().trim();
				String address=addressEdit.getText().toString().trim();
				// The fields were trimmed above, so input made only of spaces counts as empty. The
				// empty check runs before the phone format check, so a blank phone shows the
				// fill-in message rather than the format one.
				if(TextUtils.isEmpty(receiverName) || TextUtils.isEmpty(receiverPhone)
						|| TextUtils.isEmpty(address)){
					showToast("收货信息请填写完整");
				}else if(!CommonUtils.isPhoneNumber(receiverPhone)){
					showToast("手机号格式错误");
				}else{
					addressManager.modifyAddress(addressId, receiverPhone, receiverName, address,new GetJsonStringListener() {
						@Override
						public void onStart() {
							showLoadingDialog();
						}
						@Override
						public void onSuccess(String string) {
							dismissLoadingDialog();
							// Success needs the reply to be a JSON object whose "code" member is
							// 200; any other code is treated as server trouble.
							JsonObject object=new JsonParser().parse(string).getAsJsonObject();
							if(object.get("code").getAsInt()==200){
								showToast("保存成功");
								EditAddressActivity.this.finish();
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
		deleteView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showDeleteDialog();
			}
		});
	}
	
	
	final void showDeleteDialog(){
		if(confirmDialog == null){
			// show() runs before getWindow().setContentView, so the dialog's window already exists
			// when the custom dialog_confirm layout replaces its content.
			confirmDialog=new AlertDialog.Builder(this).create();
			confirmDialog.show();
			Window window=confirmDialog.getWindow();
			window.setContentView(R.layout.dialog_confirm);
			TextView contentView=(TextView)window.findViewById(R.id.dialog_confirm_content_tv);
			contentView.setText("删除该收货地址？");
			window.findViewById(R.id.dialog_confirm_cancel_tv).setOnClickListener(new OnClickListener() {
				public void onClick(View v){
					confirmDialog.dismiss();
				}
			});
			window.findViewById(R.id.dialog_confirm_confirm_tv).setOnClickListener(new OnClickListener() {
				public void onClick(View v){
					// The confirmation closes first; the delete request then shows its own loading
					// dialog through onStart.
					confirmDialog.dismiss();
					addressManager.deleteAddress(addressId,new GetJsonStringListener() {
						@Override
						public void onStart() {
							showLoadingDialog();
						}
						@Override
						public void onSuccess(String string) {
							dismissLoadingDialog();
							JsonObject object=new JsonParser().parse(string).getAsJsonObject();
							if(object.get("code").getAsInt()==200){
								showToast("删除成功");
								EditAddressActivity.this.finish();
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
			});
		}else{
			confirmDialog.show();
		}
	}
	
	
	@Override
	protected void initViews() {
		nameEdit=(EditText)findViewById(R.id.edit_address_name_et);
		phoneEdit=(EditText)findViewById(R.id.edit_address_phone_et);
		addressEdit=(EditText)findViewById(R.id.edit_address_address_et);
		deleteView=(TextView)findViewById(R.id.edit_address_delete_tv);
		confirmButton=(Button)findViewById(R.id.edit_address_confirm_bt);
	}
	
}
