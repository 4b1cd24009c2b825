/*
 * Reads the active network from ConnectivityManager and turns it into a label in typeOf.
 * getNetworkSpeed then groups those labels into three speed classes. A null context, a missing
 * service, or a network that is absent or not connected all become "NONE", which is the slow
 * class. isNetworkPresent and checkNetworkConnectivity just return isNetworkAvailable. The
 * operator readers ask TelephonyManager directly and return "" when that service is absent.
 */
package com.flipkart.shopsy.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.flipkart.android.configmodel.image.NetworkSpeed;

/**
 * Reads the device's current connection: whether there is one, its kind and speed class, and the
 * mobile operator.
 */
public class NetworkUtils {

    public static NetworkInfo getCachedNetworkInfo(Context context) {
        // A null context yields null here instead of throwing, and typeOf reads that null as
        // "NONE".
        ConnectivityManager manager = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getCachedNetworkInfo(context);
        // An active network is not enough: it must also report connected, so one that is still
        // connecting counts as unavailable.
        return info != null && info.isConnected();
    }

    public static boolean isNetworkPresent(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean checkNetworkConnectivity(Context context) {
        return isNetworkAvailable(context);
    }

    /**
     * "WIFI", "2G", "3G", "4G", "5G", "MOBILE" for another mobile kind, or "NONE".
     */
    public static String getNetworkTypeVerbose(Context context) {
        return typeOf(getCachedNetworkInfo(context));
    }

    public static NetworkSpeed getNetworkSpeed(NetworkInfo info) {
        // Worked case: an LTE link gives "4G", which falls to default and so to FAST_NETWORK.
        // "WIFI" and "5G" reach default the same way.
        switch (typeOf(info)) {
            case "NONE":
            case "2G":
                return NetworkSpeed.SLOW_NETWORK;
            case "3G":
            case "MOBILE":
                return NetworkSpeed.MEDIUM_NETWORK;
            default:
                return NetworkSpeed.FAST_NETWORK;
        }
    }

    private static String typeOf(NetworkInfo info) {
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        // Every connected type other than mobile is reported as "WIFI", not only Wi-Fi itself.
        // Only mobile links are split by subtype.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "WIFI";
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            default:
                // Subtypes not listed above, including an unknown one, land here, and
                // getNetworkSpeed counts them as medium.
                return "MOBILE";
        }
    }

    /**
     * 1 on a slow connection, 0 otherwise.
     */
    public static int isNetworkFast(Context context) {
        return getNetworkSpeed(getCachedNetworkInfo(context)) == NetworkSpeed.SLOW_NETWORK ? 1 : 0;
    }

    public static String getNetworkOperatorName(Context context) {
        // The context must be non-null here. Only a missing telephony service is turned into "".
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager == null ? "" : manager.getNetworkOperatorName();
    }

    public static String getNetworkOperatorCountryISOCode(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager == null ? "" : manager.getNetworkCountryIso();
    }
}
