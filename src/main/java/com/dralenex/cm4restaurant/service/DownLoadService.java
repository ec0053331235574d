/*
 * Downloads an order export as an .xls file into an "ordering" folder on external storage.
 * onStartCommand chooses a single order or a year/month/status query, checks network and SD card,
 * registers the cancel receiver and starts DownLoadTask on a new thread. The worker calls
 * downloadFile, which streams the HTTP body into outputFile and returns the byte count. Results
 * reach DownLoadHandler as messages; it shows a toast and stops the service. A cancel broadcast
 * goes to DownLoadReceiver, which clears running.
 */
package com.dralenex.cm4restaurant.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import com.dralenex.cm4restaurant.app.MyApp;
import com.dralenex.cm4restaurant.tools.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class DownLoadService extends Service {
    /**
     * Message codes the worker posts to handler; DownLoadHandler switches on them.
     */
    static final int MSG_SUCCESS=0;
    static final int MSG_FAILURE=1;
    /**
     * Action the cancel receiver is registered for.
     */
    private static final String ACTION_NOTI_DELETE="noti_delete";
    private static final String EXPORT_URL= "http://www.ordering.example/cm/order/exportToLocal.action";

    private File outputFile;
    private String fileName;
    private String year;
    private String month;
    private int status;
    private int progress = 0;
    private File storageDir;
    private Handler handler = new DownLoadHandler(this);
    private BroadcastReceiver cancelReceiver = new DownLoadReceiver(this);
    /**
     * Cleared by DownLoadReceiver on the main thread; the copy loop reads it on the worker thread
     * before each write.
     */
    boolean running=true;
    /**
     * Empty selects a period export; onStartCommand sets it only when an orderId extra is present.
     */
    private String orderId="";
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With an orderId extra the file is named after the order; otherwise fileName, year, month
        // and status (default 1) describe a period export.
        if (intent.hasExtra("orderId")) {//打印一个订单
            orderId = intent.getStringExtra("orderId");
            fileName = orderId;
        } else {
            fileName = intent.getStringExtra("fileName");
            year = intent.getStringExtra("year");
            month = intent.getStringExtra("month");
            status = intent.getIntExtra("status", 1);
        }
        if (!CommonUtils.isNetworkAvailable(this))
            showToast("\u65e0\u7f51\u7edc\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u72b6\u6001");
        else if (!CommonUtils.isSdCardAvailable())
            showToast("SD\u5361\u4e0d\u53ef\u7528");
        else {
            // Only this branch sets outputFile and registers the receiver, so onDestroy uses
            // outputFile != null to know that unregistering is needed.
            storageDir = new File(Environment.getExternalStorageDirectory().getPath()+"/ordering");
            // The timestamp is appended to fileName with no separator, and its time part uses
            // hyphens, giving names ending in "HH-mm-ss.xls".
            outputFile = new File(storageDir,fileName+new SimpleDateFormat("yyyy-MM-dd HH-mm-ss").format(new Date())+".xls");
            if (!storageDir.exists()) {
                try {
                    storageDir.mkdirs();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            IntentFilter filter = new IntentFilter(ACTION_NOTI_DELETE);
            registerReceiver(cancelReceiver,filter);
            new Thread(new DownLoadTask()).start();
        }
        // START_NOT_STICKY: if the process is killed, the system does not recreate the service to
        // redo the export.
        return START_NOT_STICKY;
    }

    public long downloadFile()
    {
        // An empty orderId selects the period query, e.g. with the default status the URL ends
        // "&status=1"; otherwise only "?orderId=" plus the id is sent.
        String downUrl = orderId.equals("")?EXPORT_URL+"?year="+year+"&month="+month+"&status="+status:EXPORT_URL+"?orderId="+orderId;
        final String userAgent="Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/41.0.2272.101 Safari/537.36";
        DefaultHttpClient http = new DefaultHttpClient();
        http.getParams().setParameter("User-Agent", userAgent);
        HttpPost httpRequest = new HttpPost(downUrl);
        // The request carries whatever session cookie MyApp currently holds.
        httpRequest.addHeader("Cookie", MyApp.getCookie());
        long total=0;
        try
        {
            HttpResponse httpResponse = http.execute(httpRequest);
            // StatusCode==200
            int statusCode = httpResponse.getStatusLine().getStatusCode();
            // Only a 200 reply is saved; any other status aborts the request and throws, which the
            // catch below turns into MSG_FAILURE.
            if (statusCode == 200) {
                HttpEntity httpEntity = httpResponse.getEntity();
                InputStream is = httpEntity.getContent();
                if(!outputFile.exists())
                    outputFile.createNewFile();
                FileOutputStream fout=new FileOutputStream(outputFile);
                byte[] temp=new byte[4096];
                int i=0;
                // Copies in 4096-byte chunks. After a cancel, reading goes on to the end of the
                // stream, but chunks are no longer written or counted.
                while ((i = is.read(temp)) > 0) {
                    if(running)
                    {
                        fout.write(temp, 0, i);
                        total+=i;
                    }
                }
                fout.close();
                is.close();
            }
            else{
                httpRequest.abort();
                throw new RuntimeException("HttpClient,error status code :" + statusCode);
            }
        }catch(Exception e){
            e.printStackTrace();
            handler.sendEmptyMessage(MSG_FAILURE);
        }
        return total;
    }
    private long downloadViaConnection() throws Exception
    {
        String downUrl = orderId.equals("")?EXPORT_URL+"?year="+year+"&month="+month+"&status="+status:EXPORT_URL+"?orderId="+orderId;
        HttpURLConnection conn = null;
        InputStream in = null;
        FileOutputStream fout=null;
        long total=0;
        try {
            URL url = new URL(downUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(10* 1000);
            conn.setReadTimeout(20 * 1000);

            int fileSize = conn.getContentLength();
            conn.setRequestProperty("Cookie", MyApp.cookie);
            int response = conn.getResponseCode();
            if(response == HttpURLConnection.HTTP_NOT_FOUND){
                throw new Exception("not found");
            }

            in = conn.getInputStream();

            fout = new FileOutputStream(outputFile, false);

            byte[] temp = new byte[4096];
            int i=0;
            while ((i = in.read(temp)) > 0) {
                if(running)
                {
                    fout.write(temp, 0, i);
                    total+=i;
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

    /**
     * Runs downloadFile off the main thread. Success is posted only when at least one byte was
     * written; failures are reported inside downloadFile itself.
     */
    private class DownLoadTask implements Runnable{
        @Override
        public void run() {
            try {
                long size = downloadFile();
                if(size>0)
                    handler.sendEmptyMessage(MSG_SUCCESS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
       // Unregistering a receiver that was never registered throws, so the guard relies on
       // outputFile being set only where the receiver is registered.
       if (outputFile != null)
           unregisterReceiver(cancelReceiver);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service; binding is not supported.
        return null;
    }

    /**
     * Package-private so the handler and receiver can call it; both run on the main thread.
     */
    final void showToast(String msg)
    {
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }
}
