/*
 * Holds the device facts sent with registration in public fields and offers static helpers that
 * read such facts from the platform. Helpers without a Context argument that reach appContext,
 * such as the device id, version and tablet checks, need init to have run first. The other helpers
 * read Build, Environment, the runtime or the file system, or use the Context they are given.
 * Several lookups turn failure into an empty string, 0 or a blank object rather than an exception.
 */
package com.flipkart.rome.datatypes.request.device;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.io.Serializable;
import java.util.Collections;

/**
 * The device facts sent with registration (the fields, read and written by DeviceInfoTypeAdapter),
 * and the static helpers that read them from this device; the no-argument helpers read the
 * application context given to init.
 */
public class DeviceInfo implements Serializable {
    public String prip;
    public String securityPatchInfo;
    public boolean isAppUpdated;
    public String locale;
    public String iemi;
    public String deviceLanguage;
    public String referral;
    public boolean isOSUpdated;
    public String macAddress;
    public int timestamp;
    public String installId;
    /**
     * Boxed, unlike the other flags, so it can also be null.
     */
    public Boolean isFirstLaunch;
    public String launchSource;
    public String launchMedium;

    /**
     * Static, so it is shared by every caller and is not part of the serialized form.
     */
    private static Context appContext;

    public static void init(Context context) {
        // Stores the application context rather than the one passed in, so an Activity given here
        // is not held.
        appContext = context.getApplicationContext();
    }


    @SuppressLint("HardwareIds")
    public static String getRawDeviceId() {
        return Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceId() {
        return getRawDeviceId();
    }

    private static PackageInfo packageInfo() {
        Context context = appContext;
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup yields a blank PackageInfo, so the version getters read its unset
            // fields instead of throwing.
            return new PackageInfo();
        }
    }

    public static int getAppVersionNumber() {
        return packageInfo().versionCode;
    }

    public static String getAppVersionName() {
        return packageInfo().versionName;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getMakeAndModel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getOsName() {
        return "Android";
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getAndroidSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getSecurityPatchInfo() {
        return Build.VERSION.SECURITY_PATCH;
    }

    public static boolean isTablet() {
        // Compares the smallest width in dp: 599 gives false, and 600 or above gives true.
        return appContext.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isMiUiRom() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isSDCardInstalled() {
        // Only a fully mounted volume counts; a read-only mount gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    private static WifiInfo wifiInfo(Context context) {
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // A missing WifiManager gives null, which the getters below turn into an empty string.
        return manager == null ? null : manager.getConnectionInfo();
    }

    public static String getSSID(Context context) {
        WifiInfo info = wifiInfo(context);
        return info == null ? "" : info.getSSID();
    }

    @SuppressLint("HardwareIds")
    public static String getMacAddress(Context context) {
        WifiInfo info = wifiInfo(context);
        return info == null ? "" : info.getMacAddress();
    }

    /**
     * Apps may no longer read the IMEI: always empty.
     */
    public static String getIMEI(Context context) {
        return "";
    }

    /**
     * The first IPv4 address of this device that is not a loopback one, or "".
     */
    public static String getLocalIpAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    public static int getNumberOfCores() {
        // Returns the processors the runtime reports as available, a number that may change while
        // the process runs.
        return Runtime.getRuntime().availableProcessors();
    }

    public static long getTotalMemory(Context context) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        // Total memory, in bytes.
        return memoryInfo.totalMem;
    }

    /**
     * In kHz, 0 when the kernel does not say.
     */
    public static long getCpuMaxFrequency() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"))) {
            // Only cpu0's limit is read. A missing file, an empty file (a null line) or a
            // non-number all land in the catch and give 0; "1800000" gives 1800000 kHz.
            return Long.parseLong(reader.readLine().trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
