package com.dralenex.cm4restaurant.fragment;

class NoMoreDataRunnable implements Runnable {
    final PagerFragment owner;

    NoMoreDataRunnable(PagerFragment owner) {
        this.owner = owner;
    }

    /**
     * Calls the list's onRefreshComplete() before the toast, as the load callbacks do.
     */
    @Override
    public void run() {
        owner.listView.onRefreshComplete();
        owner.showToast("没有更多了！");
    }
}
