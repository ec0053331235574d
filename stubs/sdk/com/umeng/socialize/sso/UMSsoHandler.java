/*
 * Stand-in for the Umeng social SDK's UMSsoHandler: takes a single-sign-on activity result.
 */
package com.umeng.socialize.sso;

import android.content.Intent;

public abstract class UMSsoHandler {

    public abstract void a(int requestCode, int resultCode, Intent data);
}
