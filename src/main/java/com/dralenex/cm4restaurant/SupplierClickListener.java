/*
 * Opens SupplierActivity for the goods row this listener was built with, passing the item's
 * categoryId under the extra key "sallerId". The item is fixed when the listener is built, not
 * looked up at click time.
 */
package com.dralenex.cm4restaurant;

import android.content.Intent;
import android.view.View;

import com.dralenex.cm4restaurant.model.Goods;

class SupplierClickListener implements View.OnClickListener {


    final SearchGoodsActivity.GoodsAdapter adapter;
    private final Goods goodsItem;

    SupplierClickListener(SearchGoodsActivity.GoodsAdapter adapter, Goods goodsItem) {
        this.adapter = adapter;
        this.goodsItem = goodsItem;
    }

    @Override
    public void onClick(View v) {
        Intent intent = adapter.searchGoodsActivity.createIntent(SupplierActivity.class);
        intent.putExtra("sallerId", goodsItem.categoryId);
        adapter.searchGoodsActivity.startActivity(intent);
    }
}
