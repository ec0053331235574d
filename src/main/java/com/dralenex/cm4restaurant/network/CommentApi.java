/*
 * Wraps the comment requests: submitting an order evaluation, and listing comments either by
 * seller and level or by page. Each method fills a parameter list and posts it through
 * BaseApi.request, and the reply goes unparsed to the callback.
 */
package com.dralenex.cm4restaurant.network;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.dralenex.cm4restaurant.tools.AsyncHttpRunner.ResponseCallback;

public class CommentApi extends BaseApi {
    public static final String buyerCommentListUrl = siteUrl + "/buyer/comment/list.action";
    public static final String commentListUrl = siteUrl + "/comment/list.action";
    public static final String evaluateUrl = siteUrl + "/order/evaluate.action";
    
    public CommentApi(Context context) {
        super(context);
    }
    
    /**
     * Scores arrive already as strings, and CommentSubmitListener sends whole-star values; the
     * comment text goes under "content".
     */
    public void evaluateOrder(String orderId, String totalScore, String logisticsScore, String serviceScore, String comment, ResponseCallback callback) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("orderId", orderId));
        params.add(new BasicNameValuePair("totalScore", totalScore));
        params.add(new BasicNameValuePair("logisticsScore", logisticsScore));
        params.add(new BasicNameValuePair("serviceScore", serviceScore));
        params.add(new BasicNameValuePair("content", comment));
        request(evaluateUrl, params, "post", callback);
    }
    
    /**
     * level is forwarded unchanged beside "sallerId".
     */
    public void fetchComments(String sallerId, String level, ResponseCallback callback) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("sallerId", sallerId));
        params.add(new BasicNameValuePair("level", level));
        request(commentListUrl, params, "post", callback);
    }
    
    /**
     * Posts to the same endpoint as fetchComments, but sends only pageNumber, with no sallerId or
     * level.
     */
    public void fetchCommentsPage(int pageNumber, ResponseCallback callback) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("pageNumber", String.valueOf(pageNumber)));
        request(commentListUrl, params, "post", callback);
    }
}
