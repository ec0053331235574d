/*
 * Common base for the network API classes. It holds the two server roots and gives each instance
 * its own AsyncHttpRunner, through which request forwards each call's URL, parameters, method
 * string and callback.
 */
package com.dralenex.cm4restaurant.network;

import android.content.Context;

import java.util.List;

import org.apache.http.NameValuePair;

import com.dralenex.cm4restaurant.tools.AsyncHttpRunner;
import com.dralenex.cm4restaurant.tools.AsyncHttpRunner.ResponseCallback;

public class BaseApi {
    public static final String apiBaseUrl = "http://203.0.113.20:5070/service/api/v2";
    protected AsyncHttpRunner httpClient;
    protected String pageNumber = "0";
    public static final String siteUrl = "http://www.supply-portal.example/cm";
    
    public BaseApi(Context context) {
        this.httpClient = new AsyncHttpRunner(context);
    }
    
    /**
     * transaction is passed on unchanged, and every caller in this package passes "post".
     */
    protected void request(String url, List<NameValuePair> params, String transaction, ResponseCallback callback) {
        this.httpClient.execute(url, params, transaction, callback);
    }
}
