/*
 * Stand-in for the Aliyun OSS Android SDK 1.x service provider, under the obfuscated name the
 * callers use: a() hands out the one service object.
 */
package com.b.a.a.b;

public final class c_2 {

    private static final b_2 SERVICE = new b_2();

    private c_2() {
    }

    public static b_2 a() {
        return SERVICE;
    }
}
