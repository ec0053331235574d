package com.dralenex.cm4restaurant;

class NoMoreCollectionRunnable implements Runnable {
    NoMoreCollectionRunnable(CollectionActivity activity)
    {
        this.activity=activity;
    }
    final CollectionActivity activity;
    @Override
    public void run() {
        // Calls onRefreshComplete() on the list, then shows the no-more toast.
        activity.listView.onRefreshComplete();
        activity.showToast("没有更多了！");
    }
}
