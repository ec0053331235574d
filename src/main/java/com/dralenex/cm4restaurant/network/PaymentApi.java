/*
 * Builds form parameters for payment calls and hands them, with a URL and "post", to the inherited
 * request method. payOnline and payOrders share payUrl but send different fields: one describes a
 * single charge by amount, channel, client IP, extra and subject, and the other sends a string of
 * order ids with a channel. notifyPaySuccess reports a completed payment to a separate endpoint.
 * Each call builds a fresh parameter list, so no method here stores anything between calls.
 */
package com.dralenex.cm4restaurant.network;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.dralenex.cm4restaurant.tools.AsyncHttpRunner.ResponseCallback;

/**
 * 在线支付相关的API
 */
public class PaymentApi extends BaseApi {

    /**
     * Url地址
     */
    public static final String payUrl = "http://www.restaurant-service.example/cm/pay/onlinePay.action";
    /**
     * Sits on a different host from payUrl, and only notifyPaySuccess uses it.
     */
    public static final String paySuccessUrl = "http://203.0.113.20:5070/app/api/v2/pay_success";

    public PaymentApi(Context mContext) {
        super(mContext);
    }

    /**
     * Each argument is sent as given under the snake_case key shown, so the IP goes as client_ip.
     * Amount and extra arrive already as strings, and no formatting happens here.
     */
    public void payOnline(String amount, String channel, String clientIp, String extra, String subject, ResponseCallback callback) {
        List<NameValuePair> data = new ArrayList<>();
        data.add(new BasicNameValuePair("amount", amount));
        data.add(new BasicNameValuePair("channel", channel));
        data.add(new BasicNameValuePair("client_ip", clientIp));
        data.add(new BasicNameValuePair("extra", extra));
        data.add(new BasicNameValuePair("subject", subject));
        request(payUrl, data, "post", callback);
    }

    public void payOrders(String orderIds, String channel, ResponseCallback callback) {
        List<NameValuePair> data = new ArrayList<>();
        data.add(new BasicNameValuePair("orderIds", orderIds));
        data.add(new BasicNameValuePair("channel", channel));
        request(payUrl, data, "post", callback);
    }

    /**
     * 通知支付成功
     */
    public void notifyPaySuccess(String orderNo, String amount, String channel, String extra, String subject, ResponseCallback callback) {
        List<NameValuePair> data = new ArrayList<>();
        data.add(new BasicNameValuePair("order_no", orderNo));
        data.add(new BasicNameValuePair("amount", amount));
        data.add(new BasicNameValuePair("channel", channel));
        data.add(new BasicNameValuePair("extra", extra));
        data.add(new BasicNameValuePair("subject", subject));

        request(paySuccessUrl, data, "post", callback);
    }

}
