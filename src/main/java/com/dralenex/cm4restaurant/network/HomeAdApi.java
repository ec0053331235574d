/*
 * Requests ad images for a city by posting a single "city" parameter to the ad endpoint; the reply
 * goes unparsed to the callback.
 */
package com.dralenex.cm4restaurant.network;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.dralenex.cm4restaurant.tools.AsyncHttpRunner.ResponseCallback;

public class HomeAdApi extends BaseApi {
    public static final String adImageUrl = siteUrl + "/buyer/home/adImg.action";
    
    public HomeAdApi(Context context) {
        super(context);
    }
    
    public void fetchAds(String city, ResponseCallback callback) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("city", city));
        request(adImageUrl, params, "post", callback);
    }
}
