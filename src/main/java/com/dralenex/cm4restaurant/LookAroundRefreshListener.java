/*
 * Routes pull-to-refresh gestures: pulling the header reloads ads for the city and the shop list
 * for the current coordinates, while pulling the footer asks for the next page.
 */
package com.dralenex.cm4restaurant;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class LookAroundRefreshListener implements OnRefreshListener<ListView> {
    final LookAroundActivity activity;

    LookAroundRefreshListener(LookAroundActivity lookAroundActivity) {
        this.activity = lookAroundActivity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (refreshView.isHeaderShown()) {
            this.activity.loadAds(this.activity.city);
            // Coordinates are passed as strings, so 31.2 becomes "31.2".
            this.activity.loadShops(this.activity.latitude + "", this.activity.longitude + "");
        } else if (refreshView.isFooterShown()) {
            this.activity.loadMore();
        }
    }
}
