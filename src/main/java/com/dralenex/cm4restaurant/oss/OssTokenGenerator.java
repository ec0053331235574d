package com.dralenex.cm4restaurant.oss;

import android.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs each OSS request with the account keys: "OSS accessKey:signature", the signature being
 * the Base64 HMAC-SHA1 of the request's method, md5, content type, date, headers and resource.
 */
class OssTokenGenerator implements com.b.a.a.b.TokenGenerator {

    @Override
    public String generateToken(String httpMethod, String md5, String type, String date,
            String ossHeaders, String resource) {
        String content = httpMethod + "\n" + md5 + "\n" + type + "\n" + date + "\n" + ossHeaders
                + resource;
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(OssManager.secretKey.getBytes("UTF-8"), "HmacSHA1"));
            byte[] signature = mac.doFinal(content.getBytes("UTF-8"));
            return "OSS " + OssManager.accessKey + ":"
                    + Base64.encodeToString(signature, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
