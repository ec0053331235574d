/*
 * Downloads an app package into the external cache as update.apk and offers it for install.
 * onStartCommand checks network and SD card, registers the cancel receiver, posts a progress
 * notification and starts UpdateTask on a worker thread. The worker runs downloadApk, which writes
 * the file and advances the notification in 5% steps. It then compares the package's signatures
 * with the installed app's before posting MSG_SUCCESS or MSG_FAILURE to UpdateHandler.
 */
package com.dralenex.cm4restaurant.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import com.dralenex.cm4restaurant.R;
import com.dralenex.cm4restaurant.tools.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

public class UpdateService extends Service {
    static final int MSG_SUCCESS=0;
    static final int MSG_FAILURE=1;
    private static final String ACTION_NOTI_DELETE="noti_delete";
    private static final String APK_URL= "http://www.ordering.example/consumer.apk";
    private int progress = 0;
    /**
     * Rewritten on each run; UpdateHandler reads it to build the install intent.
     */
    File apkFile;
    private Handler handler = new UpdateHandler(this);
    private BroadcastReceiver cancelReceiver = new UpdateReceiver(this);
    /**
     * Created in onStartCommand before the worker starts, then shared by the worker and
     * UpdateHandler.
     */
    NotificationManager notificationManager;
    NotificationCompat.Builder notificationBuilder;
    /**
     * Cleared by UpdateReceiver; the copy loop and UpdateTask both read it on the worker thread.
     */
    boolean running=true;
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if(!CommonUtils.isNetworkAvailable(this))
            showToast("\u65e0\u7f51\u7edc\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u72b6\u6001");
        else if(!CommonUtils.isSdCardAvailable())
            showToast("SD\u5361\u4e0d\u53ef\u7528");
        else {
            // Only this branch sets apkFile and registers the receiver, which onDestroy relies on.
            apkFile = new File(getExternalCacheDir().getPath() + "/update.apk");
            IntentFilter filter = new IntentFilter(ACTION_NOTI_DELETE);
            registerReceiver(cancelReceiver, filter);
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationBuilder = new NotificationCompat.Builder(this);
            notificationBuilder.setSmallIcon(R.drawable.icon_rest);
            notificationBuilder.setContentTitle("\u6b63\u5728\u4e0b\u8f7d\u66f4\u65b0");
            notificationBuilder.setContentText("\u5df2\u4e0b\u8f7d0%");
            notificationBuilder.setAutoCancel(true);
            // Dismissing the notification fires this broadcast, which UpdateReceiver treats as a
            // cancel.
            Intent deleteIntent = new Intent(ACTION_NOTI_DELETE);
            PendingIntent deletePendingIntent = PendingIntent.getBroadcast(this, 0, deleteIntent, 0);
            notificationBuilder.setDeleteIntent(deletePendingIntent);
            // Id 0 is shared with downloadApk and UpdateHandler, so each notify replaces the same
            // notification.
            notificationManager.notify(0,notificationBuilder.getNotification());
            new Thread(new UpdateTask()).start();
        }
        return super.onStartCommand(intent, flags, startId);
    }

	private long downloadApk() throws Exception{
        HttpURLConnection conn = null;
        InputStream in = null;
        FileOutputStream fout=null;
        long total=0;
        try {
            URL url = new URL(APK_URL);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(10* 1000);
            conn.setReadTimeout(20 * 1000);

            int fileSize = conn.getContentLength();
            int response = conn.getResponseCode();
            // Only 404 is checked here; other error statuses make getInputStream throw an
            // IOException, which likewise reaches UpdateTask's catch.
            if(response == HttpURLConnection.HTTP_NOT_FOUND){
                throw new Exception("not found");
            }
            int tempProgress = 0;

            in = conn.getInputStream();

            // Passing false truncates any update.apk left from an earlier run.
            fout = new FileOutputStream(apkFile, false);

            byte[] temp = new byte[4096];
            int i=0;
            while ((i = in.read(temp)) > 0) {
                if(running)
                {
                    fout.write(temp, 0, i);
                    total+=i;
                    // With fileSize 1,000,000, after 13 chunks (53,248 bytes) tempProgress is 5,
                    // so progress becomes 5 and the text reads 5%. progress moves at most 5 per
                    // chunk, so a chunk that jumps 10% or more leaves it behind until later chunks
                    // catch up.
                    tempProgress = (int) (total * 100/fileSize);
                    if (tempProgress - progress >= 5) {
                        progress += 5;
                        notificationBuilder.setContentText("\u5df2\u4e0b\u8f7d" + progress + "%");
                        notificationManager.notify(0, notificationBuilder.getNotification());
                    }
                }
            }
        }
        finally {
            try {
                if (conn != null) {
                    conn.disconnect(); // 将Http连接关闭掉
                }
                if (in != null) {
                    in.close();
                }
                if (fout != null) {
                    fout.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return total;
    }

    private class UpdateTask implements Runnable{

        @Override
        public void run() {
            try {
                long size = downloadApk();
                // Checking running again skips verification after a cancel. A cancelled or empty
                // download posts nothing, and a cancel has already stopped the service.
                if(size>0&&running) {
                    if (hasSameSigner(apkFile)) {
                        handler.sendEmptyMessage(MSG_SUCCESS);
                    } else {
                        // A package signed differently from the installed app is deleted, so it is
                        // never offered for install.
                        apkFile.delete();
                        handler.sendEmptyMessage(MSG_FAILURE);
                    }
                }
            } catch (Exception e) {
                handler.sendEmptyMessage(MSG_FAILURE);
                e.printStackTrace();
            }
        }
    }

    private boolean hasSameSigner(File file) {
        PackageManager pm = getPackageManager();
        // Reads signatures from the downloaded archive without installing it; an unreadable or
        // unsigned file returns false.
        PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0)
            return false;
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals needs the same number of signatures in the same order, each one equal.
            return Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onDestroy() {
        // apkFile is set only where the receiver is registered, and unregistering an unregistered
        // receiver throws.
        if (apkFile != null)
            unregisterReceiver(cancelReceiver);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Package-private so UpdateHandler and UpdateReceiver can call it on the main thread.
     */
    final void showToast(String msg)
    {
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }


}
