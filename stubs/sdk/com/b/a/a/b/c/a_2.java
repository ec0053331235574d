/*
 * Stand-in for the Aliyun OSS Android SDK 1.x bucket access control list, under the obfuscated
 * name the callers use.
 */
package com.b.a.a.b.c;

public enum a_2 {
    PRIVATE, PUBLIC_READ, PUBLIC_READ_WRITE
}
