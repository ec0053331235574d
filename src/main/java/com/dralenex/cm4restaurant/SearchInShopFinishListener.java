/*
 * On click it closes SearchInShopActivity, returning the user to the previous screen.
 */
package com.dralenex.cm4restaurant;

import android.view.View;

class SearchInShopFinishListener implements View.OnClickListener {


    final SearchInShopActivity searchInShopActivity;

    SearchInShopFinishListener(SearchInShopActivity searchInShopActivity) {

        this.searchInShopActivity = searchInShopActivity;
    }

    @Override
    public void onClick(View v) {
        searchInShopActivity.finish();
    }
}
