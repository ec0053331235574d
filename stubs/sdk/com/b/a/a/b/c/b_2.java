/*
 * Stand-in for the Aliyun OSS Android SDK 1.x authentication type, under the obfuscated name the
 * callers use.
 */
package com.b.a.a.b.c;

public enum b_2 {
    ORIGIN_AKSK, ORIGIN_TOKEN
}
