/*
 * Stops the goods list's refresh indicator and shows a no-more-items toast. It touches views, so
 * it must run on the main thread.
 */
package com.dralenex.cm4restaurant;

class NoMoreGoodsRunnable implements Runnable {


    final SearchGoodsActivity searchGoodsActivity;

    NoMoreGoodsRunnable(SearchGoodsActivity searchGoodsActivity) {

        this.searchGoodsActivity = searchGoodsActivity;
    }

    @Override
    public void run() {
        searchGoodsActivity.goodsListView.onRefreshComplete();
        searchGoodsActivity.showToast("没有更多了！");
    }
}
