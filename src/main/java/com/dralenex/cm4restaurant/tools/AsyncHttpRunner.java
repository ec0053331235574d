/*
 * Sends form-encoded GET or POST requests with HttpURLConnection and passes the result to a
 * ResponseCallback. execute starts one new thread per call. On that thread, send builds the query
 * with encode, attaches the stored cookie, requires a 200 status and collects the body with read.
 * Any exception along the way becomes code 0 with an empty body, and the result is posted back
 * through a main-looper Handler.
 */
package com.dralenex.cm4restaurant.tools;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dralenex.cm4restaurant.app.MyApp;
import com.dralenex.cm4restaurant.network.GetJsonStringListener;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * Runs a request on a background thread and answers on the main thread: onResult(1, body) when
 * the server answered 200, another flag and "" on failure. The session cookie goes with every
 * request, and the one the server sets is kept in MyApp.
 */
public class AsyncHttpRunner {

    public interface ResponseCallback {
        void onResult(int code, String response);
    }

    /**
     * Bound to the main looper, so callbacks run on the UI thread whichever thread called execute.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AsyncHttpRunner(Context context) {
    }

    public void execute(final String url, final List<NameValuePair> params, final String method,
            final ResponseCallback callback) {
        // onStart runs synchronously on the caller's thread, before the worker thread starts.
        if (callback instanceof GetJsonStringListener) {
            ((GetJsonStringListener) callback).onStart();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Code stays 0 and body stays "" unless send returns normally, so any failure
                // reaches the callback as (0, "").
                int code = 0;
                String body = "";
                try {
                    body = send(url, params, method);
                    code = 1;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final int resultCode = code;
                final String result = body;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(resultCode, result);
                    }
                });
            }
        }).start();
    }

    private String send(String url, List<NameValuePair> params, String method) throws Exception {
        String query = encode(params);
        // Any method other than "get", in any letter case, is sent as POST with the query in the
        // body instead.
        boolean get = "get".equalsIgnoreCase(method);
        if (get && query.length() > 0) {
            // Joins with & when the URL already has a query: "a?x=1" plus "y=2" gives "a?x=1&y=2".
            url = url + (url.contains("?") ? "&" : "?") + query;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(20000);
        String cookie = MyApp.getCookie();
        if (cookie != null && cookie.length() > 0) {
            connection.setRequestProperty("Cookie", cookie);
        }
        if (!get) {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded;charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(query.getBytes("UTF-8"));
            out.close();
        }
        try {
            // A non-200 status throws, so the worker thread reports code 0 and the body is never
            // read.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + connection.getResponseCode() + " " + url);
            }
            String setCookie = connection.getHeaderField("Set-Cookie");
            if (setCookie != null) {
                // Only the name=value part before the first ';' is stored, dropping attributes
                // such as Path or Expires.
                MyApp.setCookie(setCookie.split(";")[0]);
            }
            return read(connection.getInputStream());
        } finally {
            // Runs on both success and failure, and only after read has consumed the body.
            connection.disconnect();
        }
    }

    private static String encode(List<NameValuePair> params) throws Exception {
        StringBuilder builder = new StringBuilder();
        // Null params give "", so a GET keeps its URL as it is and a POST sends an empty body.
        if (params == null) {
            return "";
        }
        for (NameValuePair pair : params) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            // A null value is sent as an empty one, so a pair named "id" with a null value becomes
            // "id=".
            String value = pair.getValue() == null ? "" : pair.getValue();
            builder.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(value, "UTF-8"));
        }
        return builder.toString();
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int length;
        while ((length = in.read(buffer)) != -1) {
            out.write(buffer, 0, length);
        }
        in.close();
        // All bytes are collected before decoding, so a multi-byte UTF-8 character split across
        // two reads is still decoded whole.
        return out.toString("UTF-8");
    }
}
