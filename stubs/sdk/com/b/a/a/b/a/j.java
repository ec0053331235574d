/*
 * Stand-in for the Aliyun OSS Android SDK 1.x upload callback (SaveCallback), under the obfuscated
 * name the callers use.
 */
package com.b.a.a.b.a;

import com.b.a.a.b.c.h;

public abstract class j {

    /** The object was stored. */
    public abstract void a(String objectKey);

    /** Upload progress (not called by the stand-in). */
    public abstract void a(String objectKey, int current, int total);

    /** The upload failed. */
    public abstract void a(String objectKey, h exception);
}
