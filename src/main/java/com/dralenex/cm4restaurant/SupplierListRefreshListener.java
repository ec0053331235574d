package com.dralenex.cm4restaurant;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SupplierListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    SupplierListRefreshListener(SupplierListActivity activity)
    {
        this.activity=activity;
    }
    final SupplierListActivity activity;
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Loads by product or the next page depending on the view's state. If neither isHeaderShown()
        // nor isFooterShown() holds, nothing loads.
        if(refreshView.isHeaderShown())
        {
            activity.loadByProduct();
        }
        else if(refreshView.isFooterShown())
        {
            activity.loadNextPage();
        }
    }
}
