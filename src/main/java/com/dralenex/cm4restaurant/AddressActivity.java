/*
 * Lists the signed-in user's shipping addresses and opens AddAddressActivity to add one. The list
 * is fetched again in every onResume, so it is also reloaded after returning from the add screen.
 * AddressAdapter reads the shared addresses list directly, and each row gets an
 * AddressItemClickListener bound to its address. How the fetch result reaches the list is left to
 * AddressManageListCallback, which receives this activity.
 */
package com.dralenex.cm4restaurant;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dralenex.cm4restaurant.b.UserDao;
import com.dralenex.cm4restaurant.model.ShippingAddress;
import com.dralenex.cm4restaurant.network.AddressApi;

import java.util.ArrayList;
import java.util.List;

public class AddressActivity extends BaseActivity implements View.OnClickListener {

	ProgressBar progressBar;
	ListView listView;
	List<ShippingAddress> addresses;
	AddressAdapter adapter;
	private TextView addButton;
	private String phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address);

		setupTitleBar();
		initViews();

		addresses = new ArrayList<ShippingAddress>();
		adapter = new AddressAdapter();
		listView.setAdapter(adapter);
		// The phone comes from the user stored by UserDao and is used for fetching and for the add
		// screen.
		phone = UserDao.getUser().phone;
	}

	/**
	 * Hides the list behind the progress bar before the request. The callback holds this activity
	 * and is what can bring the list back.
	 */
	private void loadAddresses() {
		showLoading(listView, progressBar);
		new AddressApi(this).fetchAddressList(phone,
				new AddressManageListCallback(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadAddresses();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.address_add_tv:
			// The add screen reads this "phone" extra.
			Intent intent = createIntent(AddAddressActivity.class);
			intent.putExtra("phone", phone);
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void initViews() {
		listView = (ListView) findViewById(R.id.address_lv);
		addButton = (TextView) findViewById(R.id.address_add_tv);
		progressBar = (ProgressBar) findViewById(R.id.progress);
		addButton.setOnClickListener(this);
	}

	/**
	 * Row count follows addresses.size(). getItem always returns null, so row data has to be
	 * looked up by position.
	 */
	class AddressAdapter extends BaseAdapter {
		final AddressActivity activity = AddressActivity.this;

		private AddressAdapter() {
		}

		@Override
		public int getCount() {
			return addresses.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			AddressViewHolder holder;
			// A new row is inflated only when there is none to reuse. Its view holder is stored as
			// the tag so that recycled rows skip findViewById.
			if (convertView == null) {
				convertView = View.inflate(AddressActivity.this,
						R.layout.item_listview_address, null);
				holder = new AddressViewHolder();
				holder.nameText = (TextView) convertView
						.findViewById(R.id.listview_address_name_tv);
				holder.phoneText = (TextView) convertView
						.findViewById(R.id.listview_address_phone_tv);
				holder.addressText = (TextView) convertView
						.findViewById(R.id.listview_address_address_tv);
				convertView.setTag(holder);
			} else {
				holder = (AddressViewHolder) convertView.getTag();
			}

			ShippingAddress item = addresses.get(position);
			holder.nameText.setText(item.receiverName);
			holder.phoneText.setText(item.receiverPhone);
			holder.addressText.setText(item.receiverAddress);
			// The listener is replaced on every bind, so a recycled row always carries the address
			// now shown in it.
			convertView.setOnClickListener(new AddressItemClickListener(this,
					item));
			return convertView;
		}

		private class AddressViewHolder {
			TextView nameText;
			TextView phoneText;
			TextView addressText;
		}
	}
}
