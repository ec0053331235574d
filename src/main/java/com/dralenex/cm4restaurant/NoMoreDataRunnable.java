package com.dralenex.cm4restaurant;

/**
 * Runs when no further page exists: it calls listView.onRefreshComplete() and tells the user.
 */
class NoMoreDataRunnable implements Runnable {
    final LookAroundActivity activity;

    NoMoreDataRunnable(LookAroundActivity lookAroundActivity) {
        this.activity = lookAroundActivity;
    }

    @Override
    public void run() {
        this.activity.listView.onRefreshComplete();
        this.activity.showToast("没有更多了！");
    }
}
