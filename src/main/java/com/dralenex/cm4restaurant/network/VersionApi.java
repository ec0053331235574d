/*
 * Posts a fixed appType to the version endpoint and leaves the reply to the caller's callback.
 */
package com.dralenex.cm4restaurant.network;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.dralenex.cm4restaurant.tools.AsyncHttpRunner.ResponseCallback;

/**
 * 版本更新相关的API
 */
public class VersionApi extends BaseApi {

    /**
     * Url地址
     */
    public static final String versionNowUrl = "http://www.restaurant-service.example/cm/system/getVersionNow.action";

    public VersionApi(Context mContext) {
        super(mContext);
    }

    /**
     * 查看新版本信息
     */
    public void checkVersion(ResponseCallback callback) {
        List<NameValuePair> data = new ArrayList<>();
        // appType is fixed at "11", the same value UserApi.sendCodeMessage sends.
        data.add(new BasicNameValuePair("appType", "11"));
        request(versionNowUrl, data, "post", callback);
    }

}
