package com.dralenex.cm4restaurant;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.f;

/**
 * Chooses between a fresh search and the next page, depending on which refresh state is set.
 */
class SearchGoodsRefreshListener implements f.e_2<ListView> {


    final SearchGoodsActivity searchGoodsActivity;

    SearchGoodsRefreshListener(SearchGoodsActivity searchGoodsActivity) {

        this.searchGoodsActivity = searchGoodsActivity;
    }

    @Override
    public void a(f<ListView> refreshView) {
        // The fresh search reuses the keyword stored by the text watcher.
        if (refreshView.o()) {
            searchGoodsActivity.searchGoods(searchGoodsActivity.keyword);
        } else if (refreshView.p()) {
            searchGoodsActivity.loadNextPage();
        }
    }
}
