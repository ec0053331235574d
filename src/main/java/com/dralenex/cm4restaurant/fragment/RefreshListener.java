/*
 * Pull-to-refresh listener that PagerLoadCallback installs. A pull from the top reloads the first
 * page and a pull from the bottom loads the next page, both on the PagerFragment reached through
 * owner.owner.
 */
package com.dralenex.cm4restaurant.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class RefreshListener implements OnRefreshListener<ListView> {
    final PagerLoadCallback owner;

    RefreshListener(PagerLoadCallback outer) {
        owner = outer;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // The isHeaderShown() check takes priority over isFooterShown(); when neither holds, nothing is requested.
        if (refreshView.isHeaderShown()) {
            owner.owner.loadOrders();
        } else if (refreshView.isFooterShown()) {
            owner.owner.loadNextPage();
        }
    }
}
