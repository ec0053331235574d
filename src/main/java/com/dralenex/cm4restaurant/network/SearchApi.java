/*
 * Wraps keyword search, the paged home list, search within one seller's models, and emailing order
 * exports. Each method posts its parameters through BaseApi.request and passes the unparsed reply
 * to the callback.
 */
package com.dralenex.cm4restaurant.network;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.dralenex.cm4restaurant.tools.AsyncHttpRunner.ResponseCallback;

public class SearchApi extends BaseApi {
    public static final String listUrl = siteUrl + "/buyer/home/list.action";
    public static final String searchUrl = siteUrl + "/buyer/home/search.action";
    public static final String exportEmailUrl = siteUrl + "/order/exportToEmail.action";
    public static final String sellerModelSearchUrl = siteUrl + "/buyer/sallerModel/search.action";

	public SearchApi(Context context) {
		super(context);

	}
	
	/**
	 * The keyword goes under "keyWord" with a capital W, as in searchSellerModels.
	 */
	public void searchByKeyword(String keyword, ResponseCallback callback) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("keyWord", keyword));
        request(searchUrl, params, "post", callback);
    }
    
    /**
     * page is sent as the caller's string under "pageNumber".
     */
    public void fetchHomeList(String page, ResponseCallback callback) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("pageNumber", page));
        request(listUrl, params, "post", callback);
    }
	
	/**
	 * Uses the same path and parameters as ShopCartApi.searchShop.
	 */
	public void searchSellerModels(String sallerId, String keyword, ResponseCallback callback) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("sallerId", sallerId));
        params.add(new BasicNameValuePair("keyWord", keyword));
        request(sellerModelSearchUrl, params, "post", callback);
    }

    /**
     * Both export methods post to exportEmailUrl and differ only in parameters; this one sends
     * just "orderId".
     */
    public void exportOrderToEmail(String orderId, ResponseCallback callback) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("orderId", orderId));
        request(exportEmailUrl, params, "post", callback);
    }

    /**
     * Sends year, month and status as the caller's strings in place of an order id.
     */
    public void exportMonthlyOrdersToEmail(String year, String month, String status, ResponseCallback callback) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("year", year));
        params.add(new BasicNameValuePair("month", month));
        params.add(new BasicNameValuePair("status", status));
        request(exportEmailUrl, params, "post", callback);
    }
}
