package com.dralenex.cm4restaurant.tools;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.dralenex.cm4restaurant.network.UserApi;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Catches uncaught exceptions: sends the crash log to the server, then hands the crash on to the
 * handler that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler instance = new CrashHandler();

    private Context context;
    private Thread.UncaughtExceptionHandler previousHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        // A second init (a new Application in the same process) keeps the handler found first.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            previousHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            uploadLog(ex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, ex);
        }
    }

    private void uploadLog(Throwable ex) throws Exception {
        StringWriter writer = new StringWriter();
        ex.printStackTrace(new PrintWriter(writer));
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        final CountDownLatch sent = new CountDownLatch(1);
        new UserApi(context).uploadErrorLogs("11", info.versionCode + "", info.versionName,
                writer.toString(), new AsyncHttpRunner.ResponseCallback() {
                    @Override
                    public void onResult(int code, String response) {
                        sent.countDown();
                    }
                });
        // The answer comes on the main thread, which may be the one that crashed: wait a little
        // for the upload, then go on.
        sent.await(3, TimeUnit.SECONDS);
    }
}
