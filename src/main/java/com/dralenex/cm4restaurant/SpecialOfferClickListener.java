/*
 * Opens the supplier list as a visitor, filtered by the fixed promotion name put in the "activity"
 * extra, with the activity's coordinates as strings.
 */
package com.dralenex.cm4restaurant;

import android.content.Intent;
import android.view.View;

class SpecialOfferClickListener implements View.OnClickListener{
    private final LookAroundActivity.ShopAdapter adapter;

    SpecialOfferClickListener(LookAroundActivity.ShopAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = adapter.activity.createIntent(SupplierListActivity.class);
        // Only this promotion text differs from the intent FreeDeliveryClickListener builds.
        intent.putExtra("activity","特价活动");
        intent.putExtra("isVisitor",true);
        intent.putExtra("lat",adapter.activity.latitude+"");
        intent.putExtra("lon",adapter.activity.longitude+"");
        adapter.activity.startActivity(intent);
    }
}
