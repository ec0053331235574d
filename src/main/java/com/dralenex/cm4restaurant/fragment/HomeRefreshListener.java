package com.dralenex.cm4restaurant.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HomeRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final HomeFragment fragment;
	
	HomeRefreshListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// One branch reloads ads and shops, the other calls loadMore. If neither check holds,
		// nothing runs.
		if (refreshView.isHeaderShown()) {
			fragment.loadAds();
			fragment.loadShops();
		} else if (refreshView.isFooterShown()) {
			fragment.loadMore();
		}
	}

}
