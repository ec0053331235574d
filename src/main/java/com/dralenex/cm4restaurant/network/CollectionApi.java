/*
 * Wraps the requests for a buyer's saved sellers: checking, adding, cancelling and listing
 * collections. Each request is posted through BaseApi.request, and its reply goes to the caller's
 * callback.
 */
package com.dralenex.cm4restaurant.network;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.dralenex.cm4restaurant.tools.AsyncHttpRunner.ResponseCallback;

public class CollectionApi extends BaseApi {
    public static final String addCollectionUrl = siteUrl + "/buyer/collect/add.action";
    public static final String cancelCollectionUrl = siteUrl + "/buyer/collect/cancel.action";
    /**
     * Unlike the other endpoints here, this one is built on apiBaseUrl rather than siteUrl.
     */
    public static final String checkCollectionUrl = apiBaseUrl + "/whether_collection";
    public static final String collectionListUrl = siteUrl + "/buyer/collect/list.action";
    
    public CollectionApi(Context context) {
        super(context);
    }
    
    /**
     * sphone is sent under "Rphone" and bphone under "mphone".
     */
    public void checkCollection(String sphone, String bphone, ResponseCallback callback) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("Rphone", sphone));
        params.add(new BasicNameValuePair("mphone", bphone));
        request(checkCollectionUrl, params, "post", callback);
    }
    
    /**
     * Adding and cancelling take the same single "sallerId" parameter and differ only in endpoint.
     */
    public void addCollection(String sallerId, ResponseCallback callback) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("sallerId", sallerId));
        request(addCollectionUrl, params, "post", callback);
    }
    
    public void cancelCollection(String sallerId, ResponseCallback callback) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("sallerId", sallerId));
        request(cancelCollectionUrl, params, "post", callback);
    }
    
    /**
     * Posts with an empty parameter list; fetchCollectionsPage is the same request with a page
     * number added.
     */
    public void fetchCollections(ResponseCallback callback) {
        request(collectionListUrl, new ArrayList<NameValuePair>(), "post", callback);
    }
    
    /**
     * The page is sent as decimal text, so page 2 becomes "2".
     */
    public void fetchCollectionsPage(int page, ResponseCallback callback) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("pageNumber", String.valueOf(page)));
        request(collectionListUrl, params, "post", callback);
    }
}
