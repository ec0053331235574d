/*
 * Appends the next page of goods search results to the shared goodsList without clearing it. The
 * paging fields are overwritten from the reply, and optInt gives 0 for any missing key. Each entry
 * of the laData array becomes one Goods.
 */
package com.dralenex.cm4restaurant;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dralenex.cm4restaurant.model.Goods;
import com.dralenex.cm4restaurant.tools.AsyncHttpRunner;

class SearchGoodsLoadMoreCallback implements AsyncHttpRunner.ResponseCallback {


    final SearchGoodsActivity searchGoodsActivity;

    SearchGoodsLoadMoreCallback(SearchGoodsActivity searchGoodsActivity) {

        this.searchGoodsActivity = searchGoodsActivity;
    }

    @Override
    public void onResult(int type, String res) {
        // The refresh state ends first, so the footer spinner stops on every outcome, failures
        // included.
        searchGoodsActivity.goodsListView.onRefreshComplete();
        if (type == 1) {
            try {
                JSONObject jsonObject = new JSONObject(res);
                searchGoodsActivity.currentPage = jsonObject.optInt("pageNumber");
                searchGoodsActivity.pageSize = jsonObject.optInt("pageSize");
                searchGoodsActivity.totalCount = jsonObject.optInt("totalRows");
                if (jsonObject.has("laData")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("laData");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        searchGoodsActivity.goodsList.add(new Goods(jsonArray.getJSONArray(i)));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            searchGoodsActivity.goodsAdapter.notifyDataSetChanged();
        } else {
            // 这一页没有取到，下次上拉仍取这一页
            searchGoodsActivity.currentPage--;
            searchGoodsActivity.showToast("您的网络好像不太顺畅哦");
        }
    }
}
