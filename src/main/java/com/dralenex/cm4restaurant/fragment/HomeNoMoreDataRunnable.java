package com.dralenex.cm4restaurant.fragment;

class HomeNoMoreDataRunnable implements Runnable {

	final HomeFragment fragment;
	
	HomeNoMoreDataRunnable(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// Calls listView.onRefreshComplete(), as each response listener does, before showing the no-more toast.
		fragment.listView.onRefreshComplete();
		fragment.showToast("没有更多了！");
	}

}
