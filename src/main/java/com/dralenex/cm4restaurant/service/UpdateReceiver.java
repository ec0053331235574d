/*
 * Fires when the update notification is dismissed, because UpdateService sets a delete intent
 * broadcasting "noti_delete". It then clears running, shows a toast and stops the service.
 */
package com.dralenex.cm4restaurant.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class UpdateReceiver extends BroadcastReceiver {
    final UpdateService service;

    UpdateReceiver(UpdateService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent != null && context != null){
            service.running=false;
            service.showToast("\u4e0b\u8f7d\u88ab\u53d6\u6d88");
            service.stopSelf();
        }
    }
}
