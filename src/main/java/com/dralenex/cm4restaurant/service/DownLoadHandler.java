/*
 * Receives the export worker's result messages on the thread that created this handler. It shows a
 * toast for success or failure, then stops the owning service for any message.
 */
package com.dralenex.cm4restaurant.service;

import android.os.Handler;
import android.os.Message;

class DownLoadHandler extends Handler {
    final DownLoadService service;

    DownLoadHandler(DownLoadService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case DownLoadService.MSG_SUCCESS:
                service.showToast("\u8ba2\u5355\u5df1\u4e0b\u8f7d\u5230sd\u5361");
                break;
            case DownLoadService.MSG_FAILURE:
                service.showToast("\u4e0b\u8f7d\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
                break;
        }
        service.stopSelf();
    }
}
