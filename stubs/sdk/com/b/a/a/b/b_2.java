/*
 * Stand-in for the Aliyun OSS Android SDK 1.x service, under the obfuscated name the callers use:
 * it keeps the context, host id, authentication type and token generator, and hands out buckets.
 */
package com.b.a.a.b;

import android.content.Context;

import com.b.a.a.b.d.e_2;

public final class b_2 {

    private Context context;
    private volatile String hostId;
    private com.b.a.a.b.c.b_2 authenticationType = com.b.a.a.b.c.b_2.ORIGIN_AKSK;
    private volatile TokenGenerator tokenGenerator;

    b_2() {
    }

    /** Sets the application context. */
    public void a(Context context) {
        this.context = context;
    }

    /** Sets the default host id, e.g. "oss-cn-hangzhou.aliyuncs.com". */
    public void b(String hostId) {
        this.hostId = hostId;
    }

    /** Sets the authentication type. */
    public void a(com.b.a.a.b.c.b_2 authenticationType) {
        this.authenticationType = authenticationType;
    }

    /** Sets the token generator that signs every request. */
    public void a(TokenGenerator tokenGenerator) {
        this.tokenGenerator = tokenGenerator;
    }

    /** Returns a handle on the named bucket. */
    public e_2 a(String bucketName) {
        return new e_2(this, bucketName);
    }

    public String getHostId() {
        return hostId;
    }

    public TokenGenerator getTokenGenerator() {
        return tokenGenerator;
    }
}
