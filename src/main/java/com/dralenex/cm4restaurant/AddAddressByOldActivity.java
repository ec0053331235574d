/*
 * Adds a store address. The user picks a point on a MapActivity screen and types a detailed
 * address. The map result fills the location fields and sets locationSelected. The confirm button
 * checks both inputs and then sends everything to AddressApi.addLocation, with an
 * UpdateAddressCallback that holds this activity.
 */
package com.dralenex.cm4restaurant;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralenex.cm4restaurant.network.AddressApi;

import java.util.concurrent.CountDownLatch;

public class AddAddressByOldActivity extends BaseActivity implements
		View.OnClickListener {

	private LinearLayout locationLayout;
	private String phone;
	private TextView locationText;
	private Button confirmButton;
	private EditText addressEdit;
	private double latitude;
	private double longitude;
	private String locationName;
	private String city;
	private AddressApi addressApi;
	private String detailAddress;
	private CountDownLatch latch = new CountDownLatch(4);
	private boolean locationSelected = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addaddressbyold);

		setupTitleBar();
		initViews();

		phone = getIntent().getStringExtra("phone");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fill_persnl_location_layout:
			// Request code 1 must match the check in onActivityResult, or the picked location is
			// ignored.
			startActivityForResult(createIntent(MapActivity.class), 1);
			break;
		case R.id.fill_persnl_confirm_bt:
			// Trimming makes an input of only spaces count as empty.
			detailAddress = addressEdit.getText().toString().trim();
			// The detailed address is checked before the location, so when both are missing only
			// the address prompt is shown.
			if (TextUtils.isEmpty(detailAddress)) {
				showToast("请填写详细地址");
			} else if (!locationSelected) {
				showToast("请选择商店所在位置");
			} else {
				addressApi = new AddressApi(this);
				new AddressApi(this).addLocation(
						phone,
						locationName,
						detailAddress,
						city,
						String.valueOf(latitude),
						String.valueOf(longitude),
						new UpdateAddressCallback(this));
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful return from request 1 updates the fields. Cancelling the map keeps any
		// earlier choice and its flag.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			locationName = data.getStringExtra("name");
			locationText.setText(locationName);
			// Missing coordinate extras default to 0. The longitude is read under the key
			// "lontitude", and the map screen has to use that exact key.
			latitude = data.getDoubleExtra("latitude", 0);
			longitude = data.getDoubleExtra("lontitude", 0);
			city = data.getStringExtra("city");
			locationSelected = true;
		}
	};

	@Override
	protected void initViews() {
		addressEdit = (EditText) findViewById(R.id.fill_persnl_address_et);
		locationText = (TextView) findViewById(R.id.fill_persnl_location_tv);
		confirmButton = (Button) findViewById(R.id.fill_persnl_confirm_bt);
		locationLayout = (LinearLayout) findViewById(R.id.fill_persnl_location_layout);
		locationLayout.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}
}
