package com.dralenex.cm4restaurant;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

/**
 * Chooses between a fresh search and the next page, depending on which refresh state is set.
 */
class SearchGoodsRefreshListener implements OnRefreshListener<ListView> {


    final SearchGoodsActivity searchGoodsActivity;

    SearchGoodsRefreshListener(SearchGoodsActivity searchGoodsActivity) {

        this.searchGoodsActivity = searchGoodsActivity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // The fresh search reuses the keyword stored by the text watcher.
        if (refreshView.isHeaderShown()) {
            searchGoodsActivity.searchGoods(searchGoodsActivity.keyword);
        } else if (refreshView.isFooterShown()) {
            searchGoodsActivity.loadNextPage();
        }
    }
}
