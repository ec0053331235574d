/*
 * Click handler for one collection row: it opens SupplierActivity for the seller bound at
 * construction and passes that seller's shopId as an extra.
 */
package com.dralenex.cm4restaurant;

import android.content.Intent;
import android.view.View;

import com.dralenex.cm4restaurant.model.ShopInfo;

class CollectionItemClickListener implements View.OnClickListener {
    private final ShopInfo seller;
    final CollectionActivity.CollectionAdapter adapter;
    
    CollectionItemClickListener(CollectionActivity.CollectionAdapter adapter,
            ShopInfo seller) {
    	this.adapter = adapter;
        this.seller = seller;
    }
    
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.activity, SupplierActivity.class);
        // The key is spelled "sallerId", and the receiving activity must read exactly this
        // spelling.
        intent.putExtra("sallerId", this.seller.shopId);
        this.adapter.activity.startActivity(intent);
    }
}
