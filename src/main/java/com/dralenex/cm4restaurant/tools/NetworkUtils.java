/*
 * Sorts the active connection into one of four string constants and finds the device's IPv4
 * address for it. getIpAddress first calls getNetworkState. For mobile data it reads the address
 * from the network interfaces, for Wi-Fi it asks the Wi-Fi manager, and in every other case it
 * returns an empty string.
 */
package com.dralenex.cm4restaurant.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import org.apache.http.conn.util.InetAddressUtils;

public class NetworkUtils {
    public static final String NETWORK_NONE = "no_network";
    public static final String NETWORK_WIFI = "wifi";
    public static final String NETWORK_MOBILE = "mobile";
    public static final String NETWORK_UNKNOWN = "unknown";

    /**
     * Returns the device's IP address on the current network; it is empty for no network or an
     * unknown network type.
     */
    public static String getIpAddress(Context context) {
        String networkType = getNetworkState(context);
        // 如果是运营商网络则返回本机IP
        if (networkType.equals(NETWORK_MOBILE)) {
            return getLocalIpAddress();
        } else if (networkType.equals(NETWORK_WIFI)) {
            // 如果是WiFi网络则返回WiFi分配的IP
            return getWifiIpAddress(context);
        } else {
            return "";
        }
    }

    public static String getLocalIpAddress() {
        String localIpAddress = "";
        try {
            Enumeration<NetworkInterface> interfaceEnumeration = NetworkInterface.getNetworkInterfaces();
            while (interfaceEnumeration.hasMoreElements()) {
                NetworkInterface networkInterface = interfaceEnumeration.nextElement();
                Enumeration<InetAddress> addressEnumeration = networkInterface.getInetAddresses();
                while (addressEnumeration.hasMoreElements()) {
                    InetAddress inetAddress = addressEnumeration.nextElement();
                    // 如果是非回环的IPv4地址
                    if (!inetAddress.isLoopbackAddress() && InetAddressUtils.isIPv4Address(inetAddress.getHostAddress())) {
                        // Each match overwrites the one before it, so the last non-loopback IPv4
                        // address in enumeration order is returned. Finding none, or a
                        // SocketException, leaves the empty string.
                        localIpAddress = inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return localIpAddress;
    }

    public static String getWifiIpAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (!wifiManager.isWifiEnabled()) {
            return "";
        } else {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int ipAddress = wifiInfo.getIpAddress();
            return intToIp(ipAddress);
        }
    }

    private static String intToIp(int i) {

        return (i & 0xFF ) + "." +
                ((i >> 8 ) & 0xFF) + "." +
                ((i >> 16 ) & 0xFF) + "." +
                ( i >> 24 & 0xFF) ;
    }

    public static String getNetworkState(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // 如果当前没有网络连接
        if ((activeNetInfo == null) || !connectivityManager.getBackgroundDataSetting()) {
            // Also reports no network when the background data setting is off, even if a
            // connection is active.
            return NETWORK_NONE;
        }
        // 如果连着的网络是WiFi
        int type = activeNetInfo.getType();
        if (type == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        }
        else if (type == ConnectivityManager.TYPE_MOBILE) {
            return NETWORK_MOBILE;
        }
        // Any other connection type, such as Ethernet, is reported as unknown, which getIpAddress
        // turns into an empty string.
        return NETWORK_UNKNOWN;
    }

}
