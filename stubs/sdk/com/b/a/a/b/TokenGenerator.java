/*
 * Stand-in for the Aliyun OSS Android SDK 1.x token generator type (the callers never name it):
 * the app's OssTokenGenerator implements it, and every request's Authorization header comes from it.
 */
package com.b.a.a.b;

public interface TokenGenerator {
    String generateToken(String httpMethod, String md5, String type, String date, String ossHeaders, String resource);
}
