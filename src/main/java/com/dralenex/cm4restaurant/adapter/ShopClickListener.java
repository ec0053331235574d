/*
 * Opens the supplier screen for one shop when its list row is tapped, passing the shop's id under
 * the extra key "sallerId" and starting the activity from the adapter's context.
 */
package com.dralenex.cm4restaurant.adapter;

import android.content.Intent;
import android.view.View;

import com.dralenex.cm4restaurant.SupplierActivity;
import com.dralenex.cm4restaurant.model.Restaurant;

class ShopClickListener implements View.OnClickListener {
    
    private final Restaurant shop;
    final ShopListAdapter adapter;
    
    ShopClickListener(ShopListAdapter adapter, Restaurant shop) {
        this.adapter = adapter;
        this.shop=shop;
    }
    
    @Override
    public void onClick(View view) {
        Intent intent=new Intent(adapter.context,SupplierActivity.class);
        intent.putExtra("sallerId",shop.shopId);
        adapter.context.startActivity(intent);
    }
}
