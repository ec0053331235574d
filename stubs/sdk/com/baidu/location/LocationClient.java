/*
 * Stand-in for the Baidu location SDK's LocationClient: a device stand-in. start() and, while
 * started, requestLocation() each post one fix to the main looper for every registered listener.
 * The fix is the place in the class-path resource /baidu/device.properties (stubs/sdk/baidu/):
 * latitude, longitude, city, address.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Fixes come only from start() and requestLocation() and never on a timer, so a scan span of 1000
 * ms or more brings no repeated fixes, unlike the Baidu client; the option given to setLocOption
 * is stored but never read.
 */
public final class LocationClient {

    private static final String DEVICE_PLACE = "/baidu/device.properties";

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private volatile boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (!started) {
            started = true;
            postFix();
        }
    }

    public void stop() {
        started = false;
    }

    public void requestLocation() {
        if (started) {
            postFix();
        }
    }

    private void postFix() {
        handler.post(() -> {
            if (!started) {
                return;
            }
            BDLocation fix = readDevicePlace();
            for (BDLocationListener listener : listeners) {
                listener.onReceiveLocation(fix);
            }
        });
    }

    private static BDLocation readDevicePlace() {
        Properties place = new Properties();
        try (InputStream in = LocationClient.class.getResourceAsStream(DEVICE_PLACE)) {
            if (in == null) {
                throw new IllegalStateException("class-path resource " + DEVICE_PLACE + " is missing");
            }
            place.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + DEVICE_PLACE, e);
        }
        return new BDLocation(
                Double.parseDouble(place.getProperty("latitude").trim()),
                Double.parseDouble(place.getProperty("longitude").trim()),
                place.getProperty("city", "").trim(),
                place.getProperty("address", "").trim());
    }
}
