/*
 * Static helpers for the app: distance text between two Location points, a JPEG bitmap cache,
 * bitmap download, date strings, phone and email checks, and storage, network and status bar
 * lookups. saveBitmapToCache and loadBitmapFromCache share file names in the external cache
 * directory, and both act only when isSdCardAvailable passes. That check measures free space at
 * sdCardPath. sendMail hands its arguments to a MailTask on a new thread and returns at once, so
 * callers never learn whether sending worked.
 */
package com.dralenex.cm4restaurant.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.StatFs;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.dralenex.cm4restaurant.model.Location;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {
    /**
     * Read once when the class loads; getAvailableSpace measures free space at this path.
     */
    public static String sdCardPath = Environment.getExternalStorageDirectory().getPath();

    public static void sendMail(String receiver, String title, String content, String attachPath) {
        new Thread(new MailTask(receiver, title, content, attachPath)).start();
    }

    public static String formatDistance(Location from, Location to) {
        LatLng fromPoint = new LatLng(from.latitude, from.longitude);
        LatLng toPoint = new LatLng(to.latitude, to.longitude);
        float distance = (float) DistanceUtil.getDistance(fromPoint, toPoint);
        String distanceStr = "";
        // Distances are treated as metres, as the suffixes show, and rounded to two decimals. For
        // 2345.678 the first branch gives 2.345678 and round(234.5678) is 235, so the result is
        // "2.35千米". For 456.789 the result is "456.79米". Exactly 1000 is not above 1000, so it
        // gives "1000.0米". Anything of 100 or less gives "<100米".
        if (distance > 1000) {
            float f = distance / 1000.0f;
            f = (float)Math.round(f * 100) / 100f;
            distanceStr += f + "千米";
        }
        else if (distance > 100) {
            float f = distance;
            f = (float)Math.round(f * 100) / 100f;
            distanceStr += f + "米";
        }
        else {
            distanceStr += "<100米";
        }
        return distanceStr;
    }

    /**
     * Writes JPEG at quality 80 and replaces any existing file, since the stream does not append.
     * Errors are only printed, so a failed save looks like success to the caller.
     */
    public static void saveBitmapToCache(Context context, String fileName, Bitmap bitmap) {
        if (isSdCardAvailable()) {
            String cachePath = context.getExternalCacheDir().getPath();
            FileOutputStream fileOutputStream = null;
            try {
                File file = new File(cachePath, fileName);
                file.createNewFile();
                fileOutputStream = new FileOutputStream(file, false);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
                fileOutputStream.flush();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            finally {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public static Bitmap loadBitmapFromCache(Context context, String fileName) {
        Bitmap bitmap = null;
        if (isSdCardAvailable()) {
            String cachePath = context.getExternalCacheDir().getPath();
            File file = new File(cachePath, fileName);
            // A zero-length file is treated as missing. Unavailable storage and undecodable data
            // also give null.
            if (file.exists() && file.length() != 0) {
                bitmap = BitmapFactory.decodeFile(file.getPath());
            }
        }
        return bitmap;
    }

    /**
     * Does blocking network I/O, so it must run off the main thread. It returns null unless the
     * server answers 200 with a known Content-Length; any exception is printed and also gives
     * null.
     */
    public static Bitmap downloadBitmap(String url) {
        Bitmap bitmap = null;
        HttpURLConnection httpURLConnection = null;
        InputStream inputStream = null;
        try {
            URL thumbUrl = new URL(url);
            httpURLConnection = (HttpURLConnection) thumbUrl.openConnection();
            httpURLConnection.setDoInput(true);
            httpURLConnection.connect();
            int responseCode = httpURLConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                int length = httpURLConnection.getContentLength();
                if (length != -1) {
                    inputStream = httpURLConnection.getInputStream();
                    byte[] buffer = new byte[512];
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    int remaining = length;
                    int count;
                    // Reads at most the declared length in 512-byte chunks and stops early at end
                    // of stream. For a length of 1300, the reads ask for 512, 512 and 276 bytes.
                    while (remaining > 0 && (count = inputStream.read(buffer, 0, Math.min(buffer.length, remaining))) > 0) {
                        outputStream.write(buffer, 0, count);
                        remaining -= count;
                    }
                    byte[] data = outputStream.toByteArray();
                    bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Gives 14 digits, from year to seconds, in the default time zone, so the timestamps sort
     * chronologically as text.
     */
    public static String getCurrentTimestamp() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    // 返回当前日期的年/月/日下标，年份从2015起算
    public static int getDatePart(String datePart) {
        String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Month and day come back zero-based, so month 03 gives 2. Any datePart other than "year"
        // or "month" yields the day.
        if (datePart.equals("year")) {
            return Integer.parseInt(currentDate.split("-")[0]) - 2015;
        }
        else if (datePart.equals("month")) {
            return Integer.parseInt(currentDate.split("-")[1]) - 1;
        }
        return Integer.parseInt(currentDate.split("-")[2]) - 1;
    }

    /**
     * Only the text before the first space is parsed, so a date-time string loses its time part;
     * unparseable text gives null.
     */
    public static Date parseDate(String dateTime) {
        Date date = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            date = sdf.parse(dateTime.split(" ")[0]);
        } catch (ParseException ignored) {
        }
        return date;
    }

    public static boolean isPhoneNumber(String arg) {
        // matches() needs the whole string to be exactly 11 digits starting with 1.
        Pattern pattern = Pattern.compile("[1]\\d{10}");
        Matcher matcher = pattern.matcher(arg);
        return matcher.matches();
    }

    public static boolean isEmail(String arg) {
        // Accepts letters, digits, underscore, hyphen and dot before @. After it come dotted
        // labels or a bracketed three-number prefix, then a final part of 2 to 4 letters or 1 to 3
        // digits, with an optional closing bracket.
        Pattern pattern = Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
        Matcher matcher = pattern.matcher(arg);
        return matcher.matches();
    }

    public static boolean isSdCardAvailable() {
        // Needs mounted external storage with more than 1,000,000 bytes free.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && getAvailableSpace() > 1000000;
    }

    private static long getAvailableSpace() {
        StatFs statFs = new StatFs(sdCardPath);
        // The cast to long happens before the multiply. For example, 4096-byte blocks times
        // 1,000,000 free blocks is about 4.1 billion, which would overflow int.
        return (long) statFs.getBlockSize() * statFs.getAvailableBlocks();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return false;
        } else {
            return networkInfo.isAvailable();
        }
    }

    public static int getStatusBarHeight(Context activity) {
        // Looks up the platform's own status_bar_height dimension and returns 0 when the lookup
        // finds nothing.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
