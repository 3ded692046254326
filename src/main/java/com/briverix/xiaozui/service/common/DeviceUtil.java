/*
 * Static helpers that report device facts as strings: the hardware model, a fixed system label,
 * the OS release, the SIM operator name, the active network's type name and the device id. Methods
 * that take a Context look up the telephony or connectivity system service from it on every call.
 * No state is kept between calls; the only shared values are the constant fallback strings.
 */
package com.briverix.xiaozui.service.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

public class DeviceUtil {
    /**
     * Returned by getService in place of an operator name when the telephony service lookup gives
     * null.
     */
    private static final String SERVICE_ERROR = "error";
    /**
     * Returned by getNetwork when no active network is reported.
     */
    private static final String NO_NETWORK = "No Network";
    private static final String SYSTEM = "android";

    /*
     * 返回设备型号
     */
    public static String getDevice() {
        return Build.MODEL;
    }

    /*
     * 返回系统类型
     */
    public static String getSystem() {
        return SYSTEM;
    }

    /*
     * 返回系统版本
     */
    public static String getVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /*
     * 返回运营商
     */
    public static String getService(Context context) {
        String service;
        TelephonyManager tm;
        tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // getSystemService can return null, and in that case the error label is returned instead
        // of calling into the manager.
        if (tm != null) {
            service = tm.getSimOperatorName();
        } else {
            service = SERVICE_ERROR;
        }
        return service;
    }

    /*
     * 返回网络类型
     */
    public static String getNetwork(Context context) {
        String networkName;
        ConnectivityManager connectionManager;
        NetworkInfo networkInfo;
        connectionManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        networkInfo = connectionManager.getActiveNetworkInfo();
        // A null NetworkInfo means no connection is currently active, so the fixed label is
        // returned where a type name would otherwise go.
        if (networkInfo != null) {
            networkName = networkInfo.getTypeName();
        } else {
            networkName = NO_NETWORK;
        }
        return networkName;
    }

    /*
     * 返回IMEI号
     */
    public static String getIMEI(Context context) {
        TelephonyManager tm;
        tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }
}
