/*
 * Opens the supplier list as a visitor, filtered by the tapped category's title and carrying the
 * activity's coordinates as strings.
 */
package com.dralenex.cm4restaurant;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CategoryItemClickListener implements AdapterView.OnItemClickListener{
    private final LookAroundActivity.ShopAdapter adapter;

    CategoryItemClickListener(LookAroundActivity.ShopAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = adapter.activity.createIntent(SupplierListActivity.class);

        // The position indexes the activity's categories list, so that list must line up with the
        // adapter's items; each entry is a map whose "title" key holds a string.
        String title = (String) adapter.activity.categories.get(position).get("title");
        intent.putExtra("product", title);
        intent.putExtra("isVisitor",true);
        intent.putExtra("lat",adapter.activity.latitude+"");
        intent.putExtra("lon",adapter.activity.longitude+"");
        adapter.activity.startActivity(intent);
    }
}
