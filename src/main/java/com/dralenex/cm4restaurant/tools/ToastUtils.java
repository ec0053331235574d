/*
 * Shows messages through one shared Toast, so later messages reuse it instead of creating new
 * toasts. The first call creates it but leaves lastMessage null, so the next call updates the text
 * even if the message is the same. After that, a repeated message shows again once at least a
 * millisecond has passed.
 */
package com.dralenex.cm4restaurant.tools;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    private static Toast toast;
    private static long lastShowTime;
    private static long currentTime;
    private static String lastMessage;

    public static void showToast(Context context, String message) {
        if (toast == null) {
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            toast.show();
            lastShowTime = System.currentTimeMillis();
        }
        else {
            currentTime = System.currentTimeMillis();
            if (message.equals(lastMessage)) {
                if (currentTime - lastShowTime > 0) {
                    toast.show();
                    lastShowTime = currentTime;
                }
            }
            else {
                toast.setText(message);
                toast.show();
                lastMessage = message;
                lastShowTime = currentTime;
            }
        }
    }

}
