/*
 * Builds POST requests for the buyer's receive addresses and delivery location. Each method fills
 * a name/value parameter list and hands it, with a fixed endpoint, to BaseApi.request. Replies go
 * only to the supplied ResponseCallback; nothing is parsed or stored here.
 */
package com.dralenex.cm4restaurant.network;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.dralenex.cm4restaurant.tools.AsyncHttpRunner.ResponseCallback;

public class AddressApi extends BaseApi {
    /**
     * Every endpoint is built from siteUrl once, when the class is loaded.
     */
    public static final String addAddressUrl = siteUrl + "/buyer/receiveAddress/add.action";
    public static final String addLocationUrl = siteUrl + "/buyer/myInfo/addLocation.action";
    public static final String addressListUrl = siteUrl + "/buyer/receiveAddress/list.action";
    public static final String deleteAddressUrl = siteUrl + "/buyer/receiveAddress/delete.action";
    public static final String historyLocationUrl = siteUrl + "/buyer/home/historyLocation.action";
    public static final String modifyAddressUrl = siteUrl + "/buyer/receiveAddress/modify.action";
    public static final String modifyLocationUrl = siteUrl + "/buyer/home/modifyLoaction.action";
    
    public AddressApi(Context context) {
        super(context);
    }
    
    /**
     * Posts with an empty parameter list.
     */
    public void fetchAddressList(String phone, ResponseCallback callback) {
        request(addressListUrl, new ArrayList<NameValuePair>(), "post", callback);
    }
    
    /**
     * Sends four parameters, location, address, lat and lon, with the coordinates passed as the
     * caller's strings.
     */
    public void addLocation(String buyerId, String location, String address, String phone, String lat, String lon, ResponseCallback callback) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("location", location));
        params.add(new BasicNameValuePair("address", address));
        params.add(new BasicNameValuePair("lat", lat));
        params.add(new BasicNameValuePair("lon", lon));
        request(addLocationUrl, params, "post", callback);
    }
    
    /**
     * Field names carry an "add." prefix, and modifyAddress reuses the same three names.
     */
    public void addAddress(String phone, String name, String address, ResponseCallback callback) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("add.phone", phone));
        params.add(new BasicNameValuePair("add.name", name));
        params.add(new BasicNameValuePair("add.address", address));
        request(addAddressUrl, params, "post", callback);
    }
    
    /**
     * The address is selected by "entityId", the same key modifyAddress uses.
     */
    public void deleteAddress(String id, ResponseCallback callback) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("entityId", id));
        request(deleteAddressUrl, params, "post", callback);
    }
    
    /**
     * Sends the same fields as addAddress plus "entityId" to choose which address changes.
     */
    public void modifyAddress(String id, String phone, String name, String address, ResponseCallback callback) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("entityId", id));
        params.add(new BasicNameValuePair("add.phone", phone));
        params.add(new BasicNameValuePair("add.name", name));
        params.add(new BasicNameValuePair("add.address", address));
        request(modifyAddressUrl, params, "post", callback);
    }
    
    /**
     * Works like addLocation without the address field and posts to the modify endpoint.
     */
    public void modifyLocation(String location, String lat, String lon, ResponseCallback callback) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("location", location));
        params.add(new BasicNameValuePair("lat", lat));
        params.add(new BasicNameValuePair("lon", lon));
        request(modifyLocationUrl, params, "post", callback);
    }
    
    /**
     * Posts with an empty parameter list.
     */
    public void fetchHistoryLocations(ResponseCallback callback) {
        request(historyLocationUrl, new ArrayList<NameValuePair>(), "post", callback);
    }
}
