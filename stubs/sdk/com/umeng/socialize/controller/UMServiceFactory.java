/*
 * Stand-in for the Umeng social SDK's UMServiceFactory: one UMSocialService per descriptor.
 */
package com.umeng.socialize.controller;

import java.util.HashMap;
import java.util.Map;

public final class UMServiceFactory {

    private static final Map<String, UMSocialService> SERVICES = new HashMap<>();

    private UMServiceFactory() {
    }

    public static synchronized UMSocialService getUMSocialService(String descriptor) {
        return SERVICES.computeIfAbsent(descriptor, UMSocialService::new);
    }
}
