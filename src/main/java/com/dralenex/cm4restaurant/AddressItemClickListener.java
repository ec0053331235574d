/*
 * Opens the edit screen for one shipping address when its row is tapped, and passes that address's
 * fields as intent extras.
 */
package com.dralenex.cm4restaurant;

import android.content.Intent;
import android.view.View;

import com.dralenex.cm4restaurant.model.ShippingAddress;

class AddressItemClickListener implements View.OnClickListener {
    AddressItemClickListener(AddressActivity.AddressAdapter a,ShippingAddress adr)
    {
        adapter=a;
        address=adr;
    }
    final AddressActivity.AddressAdapter adapter;
    private final ShippingAddress address;

    @Override
    public void onClick(View v) {
        //转到EditAddressActivity，传入选择的id
        Intent intent = adapter.activity.createIntent(EditAddressActivity.class);
        // The address id is passed under the key "id"; the other extras prefill the form.
        intent.putExtra("id", address.addressId);
        intent.putExtra("receiverName", address.receiverName);
        intent.putExtra("receiverPhone", address.receiverPhone);
        intent.putExtra("receiverAddress", address.receiverAddress);
        // Started for a result with request code 0, so the result of the edit screen comes back to
        // the address activity's onActivityResult.
        adapter.activity.startActivityForResult(intent, 0);

    }
}
