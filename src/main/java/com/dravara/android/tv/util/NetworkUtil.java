/*
 * Reports the state and type of the device's active network through ConnectivityManager.
 * getActiveNetworkInfo returns null when no network is active, and the resulting exception is
 * caught. The method then returns its default: false for the boolean checks and "UNKNOWN" for the
 * type.
 */
package com.dravara.android.tv.util;

import android.content.Context;
import android.net.ConnectivityManager;

public class NetworkUtil {
    /**
     * isAvailable can be true before a connection is established; isConnected is the stricter
     * check.
     */
    public static boolean isAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean available = false;
        if (manager != null) {
            try {
                available = manager.getActiveNetworkInfo().isAvailable();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return available;
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean connected = false;
        if (manager != null) {
            try {
                connected = manager.getActiveNetworkInfo().isConnected();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return connected;
    }

    /**
     * get network type:[mobile, wifi, other, UNKNOWN]
     *
     * @param context: app context
     * @return [mobile, wifi, other, UNKNOWN]
     */
    public static String networkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The -1 is only a starting value: every path either overwrites it from getType or returns
        // "UNKNOWN" first.
        int Type = -1;
        if (manager != null) {
            try {
                Type = manager.getActiveNetworkInfo().getType();
            } catch (Exception e) {
                e.printStackTrace();
                return "UNKNOWN";
            }
        } else {
            return "UNKNOWN";
        }
        // Only mobile and wifi get their own names; ethernet and every other type return "other".
        switch (Type) {
            case ConnectivityManager.TYPE_MOBILE:
                return "mobile";
            case ConnectivityManager.TYPE_WIFI:
                return "wifi";
            default:
                return "other";
        }
    }
}
