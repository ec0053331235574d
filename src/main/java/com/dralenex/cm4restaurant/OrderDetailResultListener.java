/*
 * Builds the order detail screen from the server's reply: it clears the item list, parses the
 * receiving address, seller info, order and goods into the activity, then refreshes the state view
 * and sets a new list adapter. Whatever the outcome, the progress bar is hidden and the scroll
 * view shown at the end.
 */
package com.dralenex.cm4restaurant;

import android.view.View;

import com.dralenex.cm4restaurant.model.Goods;
import com.dralenex.cm4restaurant.model.Order;
import com.dralenex.cm4restaurant.model.ShippingAddress;
import com.dralenex.cm4restaurant.tools.AsyncHttpRunner;

import org.json.JSONArray;
import org.json.JSONObject;

class OrderDetailResultListener implements AsyncHttpRunner.ResponseCallback{
    private final OrderDetailActivity activity;

    OrderDetailResultListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int result, String netEcho) {
        if (result == 1) {
            try {
                // Items are cleared before parsing, so a failed or empty reply leaves the list
                // empty rather than showing old goods.
                activity.orderItems.clear();
                JSONObject echoObject = new JSONObject(netEcho);
                // An absent or empty "order" object means no order; the state view and adapter are
                // still refreshed below.
                if(echoObject.optJSONObject("order")!=null && echoObject.optJSONObject("order").length()>0){
                    JSONObject deliveryJson = echoObject.optJSONObject("receiveAddress");
                    activity.receiveAddress = new ShippingAddress(deliveryJson, "shopCar");
                    JSONArray sellerArray = echoObject.optJSONArray("sallerInfo");
                    JSONObject orderInfo = echoObject.optJSONObject("order");
                    JSONArray commodityArray = echoObject.optJSONArray("goodsList");
                    activity.order = new Order(orderInfo, "ShopCar");
                    // The seller array is read by position: index 0 goes to refundReason, 1 to the
                    // seller name and 2 to the phone, and optString gives an empty string for a
                    // missing index.
                    activity.order.refundReason = sellerArray.optString(0);
                    activity.order.sellerName = sellerArray.optString(1);
                    activity.order.merchantPhone = sellerArray.optString(2);
                    activity.order.deliveryAddress = activity.receiveAddress.receiverAddress;
                    activity.order.deliveryPhone = activity.receiveAddress.receiverPhone;
                    activity.order.deliveryName = activity.receiveAddress.receiverName;
                    for (int i = 0; i < commodityArray.length(); i++) {
                        Goods commodity = new Goods(commodityArray.optJSONArray(i), "orderDetail");
                        activity.orderItems.add(commodity);
                    }
                }else{
                    activity.showToast("没有订单");
                }
                activity.updateStateView();
                activity.listView.setAdapter(activity.new OrderDetailAdapter());

            } catch (Exception e) {
                e.printStackTrace();
                activity.showToast("请求失败");
            }
        }else{
            activity.showToast("请求失败");
        }
        activity.progressBar.setVisibility(View.GONE);
        activity.scrollView.setVisibility(View.VISIBLE);
    }
}
