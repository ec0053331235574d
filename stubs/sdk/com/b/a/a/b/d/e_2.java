/*
 * Stand-in for the Aliyun OSS Android SDK 1.x bucket handle, under the obfuscated name the callers
 * use: its name, its service and its access control list.
 */
package com.b.a.a.b.d;

import com.b.a.a.b.b_2;
import com.b.a.a.b.c.a_2;

public final class e_2 {

    final b_2 service;
    final String name;
    private a_2 acl = a_2.PRIVATE;

    public e_2(b_2 service, String name) {
        this.service = service;
        this.name = name;
    }

    /** Sets the bucket's access control list. */
    public void a(a_2 acl) {
        this.acl = acl;
    }
}
