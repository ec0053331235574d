/*
 * Applies a row chosen in SupplierListActivity's filter popup. The selected tab decides what
 * changes: tab 0 sets the product category, tab 1 the sort order, and any other tab the activity
 * filter. Each branch updates the list title and its tab label, then reloads the list with that
 * filter.
 */
package com.dralenex.cm4restaurant;

import android.view.View;
import android.widget.AdapterView;

class FilterItemClickListener implements AdapterView.OnItemClickListener {
    FilterItemClickListener(SupplierListActivity activity)
    {
        this.activity=activity;
    }
    final SupplierListActivity activity;
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //关闭Popup
        activity.popupWindow.dismiss();
        if(activity.selectedTab==0)
        {
            // Positions start at 0 but category numbers start at 1, so the first row (position 0)
            // gives categoryNo 1.
            activity.categoryNo=position+1;
            activity.category=activity.categoryItems.get(position).get("name");
            activity.listTitleText.setText(activity.category);
            activity.productText.setText(activity.category);
            activity.loadByProduct();
        }
        else if(activity.selectedTab==1){
            // The same offset applies here: the third row, position 2, sets sortType 3.
            activity.sortType=position+1;
            activity.sortName=activity.sortItems.get(position).get("name");
            activity.listTitleText.setText(activity.sortName);
            activity.sortText.setText(activity.sortName);
            activity.loadBySort();
        }
        else
        {
            activity.activityFilter=activity.activityItems.get(position).get("name");
            activity.listTitleText.setText(activity.activityFilter);
            activity.activityText.setText(activity.activityFilter);
            // filterType comes from the chosen label, not from the position, so it follows
            // whatever code activityCode maps that name to.
            activity.filterType=activity.activityCode(activity.activityFilter);
            activity.loadByActivity();
        }

    }
}
