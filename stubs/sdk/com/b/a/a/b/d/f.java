/*
 * Stand-in for the Aliyun OSS Android SDK 1.x object handle (OSSData), under the obfuscated name the
 * callers use: a small working client that GETs, PUTs and DELETEs the object's bytes at
 * http://<bucket>.<hostId>/<key> with HttpURLConnection on a background thread, signs each request
 * with the service's token generator, and reports to the callback's success or failure method.
 */
package com.b.a.a.b.d;

import com.b.a.a.b.TokenGenerator;
import com.b.a.a.b.a.b_2;
import com.b.a.a.b.a.d_2;
import com.b.a.a.b.a.j;
import com.b.a.a.b.c.h;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class f {

    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "oss-request");
        thread.setDaemon(true);
        return thread;
    });

    private final e_2 bucket;
    private final String key;
    private byte[] data = new byte[0];
    private String type = "";

    public f(e_2 bucket, String key) {
        this.bucket = bucket;
        this.key = key;
    }

    /** Sets the bytes and content type to upload. */
    public void a(byte[] data, String type) {
        this.data = data == null ? new byte[0] : data;
        this.type = type == null ? "" : type;
    }

    /** Asks for an MD5 check on upload; nothing to do here. */
    public void l() {
    }

    /** Downloads the object's bytes in the background. */
    public void b(d_2 callback) {
        WORKERS.execute(() -> {
            byte[] body;
            try {
                body = request("GET", null);
            } catch (h e) {
                callback.a(key, e);
                return;
            }
            callback.a(key, body);
        });
    }

    /** Uploads the bytes set by a(byte[], String) in the background. */
    public void b(j callback) {
        byte[] upload = data;
        WORKERS.execute(() -> {
            try {
                request("PUT", upload);
            } catch (h e) {
                callback.a(key, e);
                return;
            }
            callback.a(key);
        });
    }

    /** Deletes the object in the background. */
    public void a(b_2 callback) {
        WORKERS.execute(() -> {
            try {
                request("DELETE", null);
            } catch (h e) {
                callback.a(key, e);
                return;
            }
            callback.a(key);
        });
    }

    /** Sends one signed request and returns the response body; any non-2xx answer is an h. */
    private byte[] request(String method, byte[] body) throws h {
        String host = bucket.name + "." + bucket.service.getHostId();
        TokenGenerator tokens = bucket.service.getTokenGenerator();
        if (bucket.service.getHostId() == null || tokens == null) {
            throw new h("OSS service not initialised (host id or token generator missing)");
        }
        HttpURLConnection connection = null;
        try {
            String url = new URI("http", host, "/" + key, null).toASCIIString();
            String date = httpDate();
            String token = tokens.generateToken(method, "", type, date, "", "/" + bucket.name + "/" + key);
            connection = (HttpURLConnection) new java.net.URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestProperty("Date", date);
            if (!type.isEmpty()) {
                connection.setRequestProperty("Content-Type", type);
            }
            connection.setRequestProperty("Authorization", token);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(body.length);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = connection.getResponseCode();
            if (status < 200 || status > 299) {
                throw new h(method + " " + url + " answered HTTP " + status);
            }
            try (InputStream in = connection.getInputStream()) {
                return readAll(in);
            }
        } catch (IOException | URISyntaxException e) {
            throw new h(method + " " + key + " failed: " + e, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String httpDate() {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date());
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
