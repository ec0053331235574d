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
        // The o() check takes priority over p(); when neither holds, nothing is requested.
        if (refreshView.o()) {
            owner.owner.loadOrders();
        } else if (refreshView.p()) {
            owner.owner.loadNextPage();
        }
    }
}
