/*
 * Opens the supplier screen for the seller bound to this listener, passing its shopId under the
 * "sallerId" extra.
 */
package com.dralenex.cm4restaurant;

import android.content.Intent;
import android.view.View;

import com.dralenex.cm4restaurant.model.Restaurant;

class SellerClickListener implements View.OnClickListener{
    private final LookAroundActivity.ShopAdapter adapter;
    private final Restaurant seller;

    /**
     * Each list row gets its own listener holding that row's seller.
     */
    SellerClickListener(LookAroundActivity.ShopAdapter adapter, Restaurant seller) {
        this.adapter = adapter;
        this.seller = seller;
    }

    @Override
    public void onClick(View v) {
        Intent intent = adapter.activity.createIntent(SupplierActivity.class);
        intent.putExtra("sallerId", seller.shopId);
        adapter.activity.startActivity(intent);
    }
}
