/*
 * Stand-in for the Umeng social SDK's service configuration (reached through UMSocialService.c()).
 * a(requestCode) looks up the single-sign-on handler for an activity result; the stand-in has
 * no sign-on platforms, so there is never one.
 */
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {

    public UMSsoHandler a(int requestCode) {
        return null;
    }
}
