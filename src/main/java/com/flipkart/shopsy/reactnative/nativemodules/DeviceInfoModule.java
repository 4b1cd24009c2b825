package com.flipkart.shopsy.reactnative.nativemodules;

import device.DeviceInfo;

import android.content.Context;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModule;

/**
 * Use this class to fetch information related to the device
 *
 */

public class DeviceInfoModule extends BaseNativeModule {

    /**
     * Holds what getContext() returns, not the constructor's context argument; used for the MAC
     * address and SSID lookups.
     */
    private final Context context;

    public DeviceInfoModule(ReactApplicationContext reactContext, Context context) {
        super(reactContext, context, "DeviceInfoModule");
        this.context = getContext();
    }

    /**
     * @return SDK version of the operating system.
     */
    public void getAndroidSDKVersion(Promise promise) {
        // Every getter resolves the promise instead of returning, so JS receives the value
        // asynchronously.
        promise.resolve(DeviceInfo.getAndroidSDKVersion());
    }

    /**
     * @return version name of the application.
     */
    public void getAppVersionName(Promise promise) {
        promise.resolve(DeviceInfo.getAppVersionName());
    }

    /**
     * @return version number of the application.
     */
    public void getAppVersionNumber(Promise promise) {
        promise.resolve(DeviceInfo.getAppVersionNumber());
    }

    /**
     * @return current device id
     */
    public void getDeviceId(Promise promise) {
        promise.resolve(DeviceInfo.getDeviceId());
    }

    /**
     * @return current device imei no
     */
    public void getIMEI(Promise promise) {
        // Reading the IMEI throws SecurityException without READ_PHONE_STATE. The promise is then
        // rejected with code "SECURITY EXCEPTION" instead of failing the bridge call. No other
        // getter catches.
        try {
            promise.resolve(DeviceInfo.getIMEI(getContext()));
        } catch (SecurityException securityException) {
            promise.reject("SECURITY EXCEPTION", "REQUIRES READ_PHONE_STATE PERMISSION");
        }
    }

    /**
     * @return MAC address of the device
     */
    public void getMacAddress(Promise promise) {
        promise.resolve(DeviceInfo.getMacAddress(context));
    }

    /**
     * Returns the make and the model of the device
     *
     * @return Make and model of the device
     */
    public void getMakeAndModel(Promise promise) {
        promise.resolve(DeviceInfo.getMakeAndModel());
    }

    /**
     * @return Manufacture of the device
     */
    public void getManufacturer(Promise promise) {
        promise.resolve(DeviceInfo.getManufacturer());
    }

    /**
     * @return Model of the device
     */
    public void getModel(Promise promise) {
        promise.resolve(DeviceInfo.getModel());
    }

    /**
     * @return Operating system Name
     */
    public void getOsName(Promise promise) {
        promise.resolve(DeviceInfo.getOsName());
    }

    /**
     * @return Version of the operating system
     */
    public void getOsVersion(Promise promise) {
        promise.resolve(DeviceInfo.getOsVersion());
    }

    /**
     * Returns the raw device id
     *
     */
    public void getRawDeviceId(Promise promise) {
        promise.resolve(DeviceInfo.getRawDeviceId());
    }

    /**
     * @return Connected Wifi SSID
     */
    public void getSSID(Promise promise) {
        promise.resolve(DeviceInfo.getSSID(context));
    }

    /**
     * Determines if external storage exists
     */
    public void isSDCardInstalled(Promise promise) {
        promise.resolve(DeviceInfo.isSDCardInstalled());
    }

    /**
     * Determines if the device is a tablet
     */
    public void isTablet(Promise promise) {
        promise.resolve(DeviceInfo.isTablet());
    }
}
