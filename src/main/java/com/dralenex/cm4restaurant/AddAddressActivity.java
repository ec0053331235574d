/*
 * Form screen for adding a delivery address for the phone number passed in the "phone" extra. The
 * name, phone and address fields and addressApi are package-visible, and a SubmitAddressClick
 * holding this activity handles the confirm button.
 */
package com.dralenex.cm4restaurant;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.dralenex.cm4restaurant.network.AddressApi;

public class AddAddressActivity extends BaseActivity {

	EditText nameEdit;
	EditText phoneEdit;
	EditText addressEdit;
	private Button confirmButton;
	private String phone;
	AddressApi addressApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_address);

		setupTitleBar();
		initViews();

		// AddressActivity sends this extra. Without it, phone is null.
		phone = getIntent().getStringExtra("phone");
		addressApi = new AddressApi(this);
		confirmButton.setOnClickListener(new SubmitAddressClick(this));
	}

	@Override
	protected void initViews() {
		nameEdit = (EditText) findViewById(R.id.add_address_name_et);
		phoneEdit = (EditText) findViewById(R.id.add_address_phone_et);
		addressEdit = (EditText) findViewById(R.id.add_address_address_et);
		confirmButton = (Button) findViewById(R.id.add_address_confirm_bt);
	}
}
