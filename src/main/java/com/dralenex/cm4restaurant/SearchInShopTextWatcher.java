/*
 * Searches the shop's goods after each edit, using the trimmed text. Blank input clears the list
 * and shows the prompt hint instead. Only afterTextChanged acts, so one search runs per edit.
 */
package com.dralenex.cm4restaurant;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class SearchInShopTextWatcher implements TextWatcher {


    final SearchInShopActivity searchInShopActivity;

    SearchInShopTextWatcher(SearchInShopActivity searchInShopActivity) {

        this.searchInShopActivity = searchInShopActivity;
    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                  int arg3) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Because of the trim, input of only spaces counts as empty.
        String content = s.toString().trim();
        if (!TextUtils.isEmpty(content)) {
            searchInShopActivity.searchGoods(content);
        } else {
            searchInShopActivity.goodsList.clear();
            searchInShopActivity.shopGoodsAdapter.notifyDataSetChanged();
            searchInShopActivity.noneLayout.setVisibility(View.VISIBLE);
            searchInShopActivity.hintTextView.setText("请输入商品名进行搜索");
        }
    }
}
