/*
 * Holds static client state: init builds and configures the service object and registers an
 * OssTokenGenerator, and getOssService later creates the handle for the dralenex bucket once and
 * reuses it.
 */
package com.dralenex.cm4restaurant.oss;

import android.content.Context;

public class OssManager {

    static final String accessKey = "YOUR_ACCESS_KEY_ID";
    static final String secretKey = "YOUR_ACCESS_KEY_SECRET";
    private static final String bucketName = "dralenex";

    private static com.b.a.a.b.b_2 ossService = null;
    private static com.b.a.a.b.d.e_2 bucket = null;

    public static com.b.a.a.b.d.e_2 getOssService() {
        // init must run first, because ossService stays null until then and is dereferenced here
        // on the first call.
        if (bucket == null) {
            bucket = ossService.a(bucketName);
            bucket.a(com.b.a.a.b.c.a_2.PRIVATE);
        }
        return bucket;
    }

    public static void init(Context context) {
        ossService = com.b.a.a.b.c_2.a();
        ossService.a(context);
        ossService.b("oss-cn-hangzhou.aliyuncs.com");
        ossService.a(com.b.a.a.b.c.b_2.ORIGIN_AKSK);

        ossService.a(new OssTokenGenerator());
    }
}
