/*
 * Routes a pull on the collection list. A showing header triggers loadData and a showing footer
 * triggers loadMore; when neither is shown, nothing is requested.
 */
package com.dralenex.cm4restaurant;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CollectionRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    CollectionRefreshListener(CollectionActivity activity)
    {
        this.activity=activity;
    }
    final CollectionActivity activity;
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (refreshView.isHeaderShown()) {
            activity.loadData();
        } else if (refreshView.isFooterShown()) {
            activity.loadMore();
        }
    }
}
