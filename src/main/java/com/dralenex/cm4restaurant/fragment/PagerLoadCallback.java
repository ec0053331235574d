/*
 * Loads the first page of orders into the PagerFragment, replacing what it held. On a reply it
 * clears the list, reads the paging fields, and turns each laData entry into an Order. It then
 * shows or hides the empty layout and enables pulling at both ends. Finally it installs a
 * RefreshListener, so a pull from the top calls loadOrders again and a pull from the bottom calls
 * loadNextPage.
 */
package com.dralenex.cm4restaurant.fragment;

import android.view.View;

import com.dralenex.cm4restaurant.model.Order;
import com.dralenex.cm4restaurant.tools.AsyncHttpRunner;
import com.dralenex.cm4restaurant.tools.ToastUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单刷新请求回调
 */
class PagerLoadCallback implements AsyncHttpRunner.ResponseCallback {
    final PagerFragment owner;

    PagerLoadCallback(PagerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int code, String response) {
        owner.listView.onRefreshComplete();
        if (code == 1) {
            // The list is cleared before parsing, so a reply that fails to parse leaves no orders,
            // and the catch block then shows the empty layout.
            owner.orders.clear();
            try {
                JSONObject json = new JSONObject(response);
                owner.pageNumber = json.optInt("pageNumber");
                owner.pageSize = json.optInt("pageSize");
                owner.pageCount = json.optInt("totalRows");
                if (json.has("laData")) {
                    JSONArray array = json.getJSONArray("laData");

                    for (int j = 0; j < array.length(); j++) {
                        JSONArray inner = array.optJSONArray(j);

                        Order order = new Order(inner);
                        owner.orders.add(order);
                    }
                } else {
                    owner.showToast("该分类下暂无供应商");
                }
                owner.adapter.notifyDataSetChanged();
                if (owner.orders.isEmpty()) {
                    owner.emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    owner.emptyLayout.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                owner.emptyLayout.setVisibility(View.VISIBLE);
                ToastUtils.showToast(owner.getActivity(), "您的网络好像不太顺畅哦");
            }
            // The mode, adapter and refresh listener are set again on every successful code, so
            // each reply installs a fresh RefreshListener in place of the last one.
            owner.listView.setMode(Mode.BOTH);
            owner.listView.setAdapter(owner.adapter);
            owner.listView.setOnRefreshListener(new RefreshListener(this));
        } else {
            ToastUtils.showToast(owner.getActivity(), "您的网络好像不太顺畅哦");
        }
        // showList also runs for failure codes, so the list appears whether or not the request
        // worked.
        owner.showList();
    }
}
