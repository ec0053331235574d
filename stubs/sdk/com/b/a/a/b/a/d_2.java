/*
 * Stand-in for the Aliyun OSS Android SDK 1.x download callback (GetBytesCallback), under the
 * obfuscated name the callers use.
 */
package com.b.a.a.b.a;

import com.b.a.a.b.c.h;

public abstract class d_2 {

    /** The object's bytes arrived. */
    public abstract void a(String objectKey, byte[] data);

    /** Download progress (not called by the stand-in). */
    public abstract void a(String objectKey, int current, int total);

    /** The download failed. */
    public abstract void a(String objectKey, h exception);
}
