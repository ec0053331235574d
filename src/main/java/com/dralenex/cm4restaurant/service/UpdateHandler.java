/*
 * Handles the update worker's result on the thread that created this handler, then stops the
 * service either way. On success it shows a toast and rewrites the progress notification with a
 * completion text, sound and a tap action. That action opens apkFile with the package-archive type
 * through ACTION_VIEW. On failure it only shows a toast.
 */
package com.dralenex.cm4restaurant.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {
    final UpdateService service;

    UpdateHandler(UpdateService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what){
            case UpdateService.MSG_SUCCESS:
                service.showToast("\u4e0b\u8f7d\u5df2\u5b8c\u6210\uff0c\u8bf7\u5b89\u88c5");
                Uri uri = Uri.fromFile(service.apkFile);
                Intent installIntent = new Intent(Intent.ACTION_VIEW);
                installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
                PendingIntent pendingIntent = PendingIntent.getActivity(service,0,installIntent,0);
                service.notificationBuilder.setContentText("\u4e0b\u8f7d\u5df2\u5b8c\u6210\uff0c\u70b9\u51fb\u5b89\u88c5");
                service.notificationBuilder.setDefaults(Notification.DEFAULT_SOUND);
                service.notificationBuilder.setContentIntent(pendingIntent);
                // Same id 0 as the progress notification, so this replaces it instead of adding a
                // second one.
                service.notificationManager.notify(0,service.notificationBuilder.getNotification());
                break;
            case UpdateService.MSG_FAILURE:
                service.showToast("\u4e0b\u8f7d\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
                break;
        }
        service.stopSelf();
    }
}
