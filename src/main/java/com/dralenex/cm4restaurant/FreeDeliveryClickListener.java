/*
 * Opens the supplier list as a visitor, filtered by the fixed promotion name put in the "activity"
 * extra, with the activity's latitude and longitude attached.
 */
package com.dralenex.cm4restaurant;

import android.content.Intent;
import android.view.View;

class FreeDeliveryClickListener implements View.OnClickListener{
    private final LookAroundActivity.ShopAdapter adapter;

    FreeDeliveryClickListener(LookAroundActivity.ShopAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = adapter.activity.createIntent(SupplierListActivity.class);
        intent.putExtra("activity","免配送费");
        // Concatenating with an empty string turns each coordinate into its text form for the
        // extra.
        intent.putExtra("lat",adapter.activity.latitude+"");
        intent.putExtra("lon",adapter.activity.longitude+"");
        intent.putExtra("isVisitor",true);
        adapter.activity.startActivity(intent);
    }
}
