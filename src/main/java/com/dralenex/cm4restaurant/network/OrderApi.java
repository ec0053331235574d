/*
 * Wraps the order requests: committing a cart, listing, paging and viewing orders, changing an
 * ordered quantity, settlement, cancellation, confirming receipt and reordering. Each method fills
 * a parameter list and posts it through BaseApi.request. One fetchOrders overload also parses the
 * reply into Order objects and reports through a GetJsonArrayListener, so callers choose between
 * the raw text and a parsed list.
 */
package com.dralenex.cm4restaurant.network;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dralenex.cm4restaurant.model.Order;
import com.dralenex.cm4restaurant.tools.AsyncHttpRunner.ResponseCallback;

public class OrderApi extends BaseApi {
    public static final String cancelOrderUrl = siteUrl + "/order/cancelOrder.action";
    public static final String commitOrderUrl = siteUrl + "/buyer/shopCart/commitOrder.action";
    public static final String confirmReceiveUrl = siteUrl + "/order/confirmReceive.action";
    public static final String favoriteAddressUrl = siteUrl + "/buyer/shopCart/getFavoriteRecvAddr.action";
    public static final String orderListUrl = siteUrl + "/order/list.action";
    public static final String orderViewUrl = siteUrl + "/order/view.action";
    public static final String repeatOrderUrl = siteUrl + "/order/repeatOrder.action";
    public static final String settlementUrl = siteUrl + "/buyer/shopCart/settlement.action";
    public static final String modifyOrderGoodsNumUrl = siteUrl + "/order/modOrdGdsNum.action";
    
    public OrderApi(Context context) {
        super(context);
    }
    
    /**
     * All four values are sent exactly as given.
     */
    public void commitOrder(String receiveAddressId, String payways, String notes, String deliveryWays, ResponseCallback callback) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("receiveAddressId", receiveAddressId));
        params.add(new BasicNameValuePair("payways", payways));
        params.add(new BasicNameValuePair("notes", notes));
        params.add(new BasicNameValuePair("deliveryWays", deliveryWays));
        request(commitOrderUrl, params, "post", callback);
    }
    
    /**
     * Always adds "update"="1", which fetchOrderPage does not send.
     */
    public void fetchOrders(String status, ResponseCallback callback) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("status", status));
        params.add(new BasicNameValuePair("update", "1"));
        request(orderListUrl, params, "post", callback);
    }
    
    /**
     * Same request, answered as the list of orders in laData.
     */
    public void fetchOrders(String status, final GetJsonArrayListener<Order> listener) {
        fetchOrders(status, new ResponseCallback() {
            @Override
            public void onResult(int code, String response) {
                // The list starts empty, so a JSON reply without laData still succeeds with zero
                // orders.
                List<Order> orders = new ArrayList<Order>();
                try {
                    JSONArray array = new JSONObject(response).optJSONArray("laData");
                    // Because code is checked inside the loop, a non-1 reply is still parsed as
                    // JSON but collects no orders. Each laData element must itself be a JSON
                    // array, which is handed to the Order constructor.
                    for (int i = 0; code == 1 && array != null && i < array.length(); i++) {
                        orders.add(new Order(array.getJSONArray(i)));
                    }
                } catch (JSONException e) {
                    // A reply that is not a JSON object, or an element that is not an array,
                    // forces the failure path even when the request itself returned 1.
                    code = 0;
                }
                // For example, code 1 with laData holding two arrays calls onSuccess with two
                // orders, while code 1 with non-JSON text calls onFailure with the raw response.
                if (code == 1) {
                    listener.onSuccess(orders);
                } else {
                    listener.onFailure(response);
                }
            }
        });
    }

    /**
     * page is sent as the caller's string, unlike the int pages of CollectionApi and CommentApi.
     */
    public void fetchOrderPage(String status, String page, ResponseCallback callback) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("status", status));
        params.add(new BasicNameValuePair("pageNumber", page));
        request(orderListUrl, params, "post", callback);
    }
    
    public void fetchOrderDetail(String orderId, ResponseCallback callback) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("orderId", orderId));
        request(orderViewUrl, params, "post", callback);
    }

    /**
     * itemId goes out under "goodsId" and quantity under "number".
     */
    public void modifyOrderGoodsNum(String orderId, String itemId, String quantity, ResponseCallback callback) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("orderId", orderId));
        params.add(new BasicNameValuePair("goodsId", itemId));
        params.add(new BasicNameValuePair("number", quantity));
        request(modifyOrderGoodsNumUrl, params, "post", callback);
    }
    
    /**
     * sallerIdGoodsId is sent as one pre-combined string whose format the caller sets.
     */
    public void settleShopCart(String sallerIdGoodsId, ResponseCallback callback) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("sallerIdGoodsId", sallerIdGoodsId));
        request(settlementUrl, params, "post", callback);
    }
    
    /**
     * Cancel, confirm-receive and repeat each send only "orderId" and differ only by endpoint.
     */
    public void cancelOrder(String orderId, ResponseCallback callback) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("orderId", orderId));
        request(cancelOrderUrl, params, "post", callback);
    }
    
    /**
     * Posts with an empty parameter list.
     */
    public void fetchFavoriteAddresses(ResponseCallback callback) {
        request(favoriteAddressUrl, new ArrayList<NameValuePair>(), "post", callback);
    }
    
    public void confirmReceive(String orderId, ResponseCallback callback) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("orderId", orderId));
        request(confirmReceiveUrl, params, "post", callback);
    }
    
    public void repeatOrder(String orderId, ResponseCallback callback) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("orderId", orderId));
        request(repeatOrderUrl, params, "post", callback);
    }
}
