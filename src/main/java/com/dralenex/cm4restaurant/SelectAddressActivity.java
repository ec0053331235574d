/*
 * Shows the current user's shipping addresses with one checked and returns the chosen one to the
 * caller. The list is fetched through AddressApi for the stored user's phone in onCreate and on
 * every onResume, with a callback given this activity. AddressAdapter reads addresses and
 * selectedIndex to draw the rows. Confirm sends addresses.get(selectedIndex) back as the "address"
 * extra with RESULT_OK.
 */
package com.dralenex.cm4restaurant;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dralenex.cm4restaurant.b.UserDao;
import com.dralenex.cm4restaurant.model.ShippingAddress;
import com.dralenex.cm4restaurant.network.AddressApi;

import java.util.ArrayList;
import java.util.List;

public class SelectAddressActivity extends BaseActivity implements View.OnClickListener {

    private ListView addressListView;
    private TextView manageTextView;
    private Button confirmButton;

    AddressAdapter addressAdapter;
    private String userId;
    ScrollView contentScroll;
    ProgressBar progressBar;

    /**
     * Starts empty; the adapter reads it by position, and confirm treats an empty list as no saved
     * address.
     */
    List<ShippingAddress> addresses;
    /**
     * Position of the checked row; it defaults to the first address and must be below
     * addresses.size() when confirm is pressed.
     */
    int selectedIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address);
        setupTitleBar();
        initViews();

        addresses = new ArrayList<ShippingAddress>();
        addressAdapter = new AddressAdapter();
        addressListView.setAdapter(addressAdapter);

        // The stored user's phone serves as the user id for the address request.
        userId = UserDao.getUser().phone;

        loadAddresses();

    }

    /**
     * Each call builds a new AddressApi and starts a fresh request; onResume calls it too.
     */
    private void loadAddresses() {
        showLoading(contentScroll, progressBar);
        new AddressApi(this).fetchAddressList(userId, new AddressListCallback(this));
    }

    public class AddressAdapter extends BaseAdapter {
        final SelectAddressActivity activity = SelectAddressActivity.this;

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
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = View.inflate(SelectAddressActivity.this, R.layout.item_listview_select_address, null);
                viewHolder = new ViewHolder();
                viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.listview_select_address_check);
                viewHolder.nameText = (TextView) convertView.findViewById(R.id.listview_select_address_name_tv);
                viewHolder.phoneText = (TextView) convertView.findViewById(R.id.listview_select_address_phone_tv);
                viewHolder.addressText = (TextView) convertView.findViewById(R.id.listview_select_address_address_tv);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // A listener carrying this row's position is set on the checkbox and the whole row at
            // every bind, since a recycled row would otherwise report its old position.
            SelectAddressClick selectAddressClick = new SelectAddressClick(this, position);
            viewHolder.checkBox.setOnClickListener(selectAddressClick);
            convertView.setOnClickListener(selectAddressClick);
            // Both states are set explicitly because a recycled row may still be checked from its
            // previous position.
            if (position == selectedIndex) {
                viewHolder.checkBox.setChecked(true);
            } else {
                viewHolder.checkBox.setChecked(false);
            }
            ShippingAddress shippingAddress = addresses.get(position);
            viewHolder.nameText.setText(shippingAddress.receiverName);
            viewHolder.phoneText.setText(shippingAddress.receiverPhone);
            viewHolder.addressText.setText(shippingAddress.receiverAddress);

            return convertView;
        }

        private class ViewHolder {
            CheckBox checkBox;
            TextView nameText;
            TextView phoneText;
            TextView addressText;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_address_manage_tv:
                startActivity(createIntent(AddressActivity.class));
                break;
            case R.id.select_address_confirm_bt:
                // With no addresses, a toast asks the user to add one first. ShippingAddress goes
                // in as an extra, so it must be Serializable or Parcelable.
                if (!addresses.isEmpty()) {
                    Intent intent = new Intent();
                    intent.putExtra("address", addresses.get(selectedIndex));
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    showToast("请先添加收货地址");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        // Reloading here picks up changes made in the screen opened by the manage link.
        super.onResume();
        loadAddresses();
    }

    @Override
    protected void initViews() {
        addressListView = (ListView) findViewById(R.id.select_address_lv);
        manageTextView = (TextView) findViewById(R.id.select_address_manage_tv);
        confirmButton = (Button) findViewById(R.id.select_address_confirm_bt);
        contentScroll = (ScrollView) findViewById(R.id.select_address_content);
        progressBar = (ProgressBar) findViewById(R.id.progress);

        manageTextView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }
}
