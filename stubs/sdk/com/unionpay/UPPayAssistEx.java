/*
 * Stand-in for the UnionPay SDK's UPPayAssistEx: a billing stand-in; no payment plugin is
 * installed, so installUPPayPlugin does nothing and returns false.
 */
package com.unionpay;

import android.content.Context;

public final class UPPayAssistEx {

    private UPPayAssistEx() {
    }

    public static boolean installUPPayPlugin(Context context) {
        return false;
    }
}
