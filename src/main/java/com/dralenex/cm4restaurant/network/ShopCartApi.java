/*
 * Wraps fetching the buyer's shop cart and searching within one seller's models. Both post through
 * BaseApi.request and pass the reply on unparsed.
 */
package com.dralenex.cm4restaurant.network;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.dralenex.cm4restaurant.tools.AsyncHttpRunner.ResponseCallback;

public class ShopCartApi extends BaseApi {
    /**
     * Resolves to the same path as SearchApi.sellerModelSearchUrl.
     */
    public static final String searchUrl = siteUrl + "/buyer/sallerModel/search.action";
    public static final String shopCartUrl = siteUrl + "/buyer/shopCart/buyerShopCart.action";
    
    public ShopCartApi(Context context) {
        super(context);
    }
    
    /**
     * Posts with an empty parameter list.
     */
    public void fetchShopCart(ResponseCallback callback) {
        request(shopCartUrl, new ArrayList<NameValuePair>(), "post", callback);
    }
    
    /**
     * Sends "sallerId" and "keyWord" exactly as SearchApi.searchSellerModels does.
     */
    public void searchShop(String sallerId, String keyword, ResponseCallback callback) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("sallerId", sallerId));
        params.add(new BasicNameValuePair("keyWord", keyword));
        request(searchUrl, params, "post", callback);
    }
}
