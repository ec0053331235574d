package com.dralenex.cm4restaurant;

class NoMoreSupplierRunnable implements Runnable {
    NoMoreSupplierRunnable(SupplierListActivity activity)
    {
        this.activity=activity;
    }
    final SupplierListActivity activity;
    @Override
    public void run() {
        // Calls onRefreshComplete() on the refresh list, then shows the no-more toast.
        activity.refreshListView.onRefreshComplete();
        activity.showToast("没有更多了！");
    }
}
