/*
 * Stand-in for the Bmob SDK's Bmob entry point: the app only initialises it, which does nothing here.
 */
package cn.bmob.v3;

import android.content.Context;

public final class Bmob {

    private Bmob() {
    }

    public static void initialize(Context context, String applicationId) {
    }
}
