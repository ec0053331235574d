/*
 * Stand-in for the Aliyun OSS Android SDK 1.x exception, under the obfuscated name the callers use:
 * handed to a callback's failure method.
 */
package com.b.a.a.b.c;

public class h extends Exception {

    private static final long serialVersionUID = 1L;

    public h(String message) {
        super(message);
    }

    public h(String message, Throwable cause) {
        super(message, cause);
    }
}
