/*
 * Replaces the goods list with a fresh search result and switches between the list and the empty
 * layout. The list is cleared before parsing, so a malformed reply leaves it empty and the empty
 * hint appears. The hint quotes the keyword captured when this search started. A failed request
 * keeps the old list and only toasts.
 */
package com.dralenex.cm4restaurant;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dralenex.cm4restaurant.model.Goods;
import com.dralenex.cm4restaurant.tools.AsyncHttpRunner;

class SearchGoodsResultCallback implements AsyncHttpRunner.ResponseCallback {


    final SearchGoodsActivity searchGoodsActivity;
    private final String keyword;

    SearchGoodsResultCallback(SearchGoodsActivity searchGoodsActivity, String keyword) {

        this.searchGoodsActivity = searchGoodsActivity;
        this.keyword = keyword;
    }

    @Override
    public void onResult(int type, String res) {
        // Refresh ends on every outcome, so a header pull never keeps spinning.
        searchGoodsActivity.goodsListView.onRefreshComplete();
        if (type == 1) {
            searchGoodsActivity.goodsList.clear();
            try {
                JSONObject jsonObject = new JSONObject(res);
                searchGoodsActivity.currentPage = jsonObject.optInt("pageNumber");
                searchGoodsActivity.pageSize = jsonObject.optInt("pageSize");
                searchGoodsActivity.totalCount = jsonObject.optInt("totalRows");
                // If the laData key is missing, the list stays empty, while the paging fields are
                // still set from the reply (0 when absent).
                if (jsonObject.has("laData")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("laData");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each laData entry must itself be a JSON array; a non-array entry throws
                        // and ends the loop.
                        searchGoodsActivity.goodsList.add(new Goods(jsonArray.getJSONArray(i)));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            searchGoodsActivity.goodsAdapter.notifyDataSetChanged();
            if (searchGoodsActivity.goodsList.isEmpty()) {
                searchGoodsActivity.goodsListView.setVisibility(View.GONE);
                searchGoodsActivity.noneLayout.setVisibility(View.VISIBLE);
                searchGoodsActivity.hintText.setText("没有查询到\"" + keyword + "\"相关的商品");
            } else {
                searchGoodsActivity.goodsListView.setVisibility(View.VISIBLE);
                searchGoodsActivity.noneLayout.setVisibility(View.GONE);
            }
        } else {
            searchGoodsActivity.showToast("您的网络好像不太顺畅哦");
        }
    }
}
