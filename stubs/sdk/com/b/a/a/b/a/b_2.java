/*
 * Stand-in for the Aliyun OSS Android SDK 1.x delete callback (DeleteCallback), under the
 * obfuscated name the callers use.
 */
package com.b.a.a.b.a;

import com.b.a.a.b.c.h;

public abstract class b_2 {

    /** The object was deleted. */
    public abstract void a(String objectKey);

    /** The delete failed. */
    public abstract void a(String objectKey, h exception);
}
