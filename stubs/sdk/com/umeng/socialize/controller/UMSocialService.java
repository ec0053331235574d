/*
 * Stand-in for the Umeng social SDK's UMSocialService: a plain stand-in. a(context, media,
 * listener) records the share in SHARES and calls the listener's onStart(), then onComplete with
 * code 200 (shared).
 */
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UMSocialService {

    /** One recorded share. */
    public static final class Share {
        public final String descriptor;
        public final Context context;
        public final SHARE_MEDIA media;

        Share(String descriptor, Context context, SHARE_MEDIA media) {
            this.descriptor = descriptor;
            this.context = context;
            this.media = media;
        }
    }

    /** Every share made since the list was last cleared, oldest first; tests read and clear it. */
    public static final List<Share> SHARES = new CopyOnWriteArrayList<>();

    private static final int SHARED = 200;

    private final String descriptor;
    private final SocializeConfig config = new SocializeConfig();
    private final SocializeEntity entity;

    UMSocialService(String descriptor) {
        this.descriptor = descriptor;
        this.entity = new SocializeEntity(descriptor);
    }

    /** The service's configuration. */
    public SocializeConfig c() {
        return config;
    }

    /** Shares to one platform. */
    public void a(Context context, SHARE_MEDIA media, SocializeListeners.SnsPostListener listener) {
        SHARES.add(new Share(descriptor, context, media));
        if (listener != null) {
            listener.onStart();
            listener.onComplete(media, SHARED, entity);
        }
    }
}
