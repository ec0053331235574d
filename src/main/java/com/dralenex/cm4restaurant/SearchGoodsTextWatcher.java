/*
 * Searches goods as the user types. Each text change reads and trims the search input, stores it
 * as the activity's keyword and starts a search. An empty or blank input instead clears the
 * results and shows the prompt hint.
 */
package com.dralenex.cm4restaurant;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class SearchGoodsTextWatcher implements TextWatcher {


    final SearchGoodsActivity searchGoodsActivity;

    SearchGoodsTextWatcher(SearchGoodsActivity searchGoodsActivity) {

        this.searchGoodsActivity = searchGoodsActivity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // The text is read from searchInput rather than from s. Storing it on the activity lets
        // the refresh listener rerun the same search.
        searchGoodsActivity.keyword = searchGoodsActivity.searchInput.getText().toString().trim();
        if (!TextUtils.isEmpty(searchGoodsActivity.keyword)) {
            searchGoodsActivity.searchGoods(searchGoodsActivity.keyword);
        } else {
            searchGoodsActivity.goodsList.clear();
            searchGoodsActivity.goodsAdapter.notifyDataSetChanged();
            searchGoodsActivity.noneLayout.setVisibility(View.VISIBLE);
            searchGoodsActivity.hintText.setText("请输入商品名进行搜索");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
