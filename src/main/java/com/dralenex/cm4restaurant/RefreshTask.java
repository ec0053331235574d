/*
 * Runnable that tells the order detail screen's seekBar to refresh when it runs.
 */
package com.dralenex.cm4restaurant;

class RefreshTask implements Runnable{

    private final OrderDetailActivity activity;

    RefreshTask(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.seekBar.refresh();
    }
}
