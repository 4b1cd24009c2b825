/*
 * Records one device registered to a chat user: its id, when it was registered, and app and
 * hardware details copied from a ShareCardRenderer. The three-argument constructor stores the id
 * and time and then calls updateDeviceDetails, which can also be called later to refresh the
 * details. The no-argument constructor and setters let a serializer fill the fields directly
 * instead.
 */
package com.flipkart.uag.chat.model;

import com.flipkart.device.model.header.ShareCardRenderer;

import java.io.Serializable;

public class RegisteredDevice implements Serializable {

    private String deviceId;
    /**
     * Milliseconds as passed in; RegisteredUser supplies System.currentTimeMillis() when it
     * creates the primary device.
     */
    private long registeredTime;
    private String appType;
    private String appVersion;
    private String appPlatform;
    private String appDevice;
    private String deviceManufacturer;
    private String deviceModel;

    public RegisteredDevice() {
    }

    public RegisteredDevice(String deviceId, long registeredTime, ShareCardRenderer deviceInfo) {
        this.deviceId = deviceId;
        this.registeredTime = registeredTime;
        updateDeviceDetails(deviceInfo);
    }

    public String getAppDevice() {
        return appDevice;
    }


    public String getAppPlatform() {
        return appPlatform;

    }


    public String getAppType() {
        return appType;
    }


    public String getAppVersion() {
        return appVersion;
    }


    public String getDeviceId() {
        return deviceId;
    }


    public String getDeviceManufacturer() {
        return deviceManufacturer;

    }


    public String getDeviceModel() {
        return deviceModel;
    }


    public long getRegisteredTime() {
        return registeredTime;
    }

    public void setAppDevice(String appDevice) {
        this.appDevice = appDevice;
    }


    public void setAppPlatform(String appPlatform) {
        this.appPlatform = appPlatform;
    }


    public void setAppType(String appType) {
        this.appType = appType;
    }


    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }


    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }


    public void setDeviceManufacturer(String deviceManufacturer) {
        this.deviceManufacturer = deviceManufacturer;
    }


    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }


    public void setRegisteredTime(long registeredTime) {
        this.registeredTime = registeredTime;
    }

    @Override
    public String toString() {
        // Prints only deviceId, so no app or hardware field ever appears in text built from this.
        return "Device:{" +
                "deviceId='" + deviceId + '\'' +
                '}';
    }

    /**
     * Copies four app fields and two device fields. A null deviceInfo returns early and leaves the
     * current values untouched. A non-null one must have non-null app and device members, or the
     * field reads throw.
     */
    public void updateDeviceDetails(ShareCardRenderer deviceInfo) {
        if (deviceInfo == null) {
            return;
        }

        this.appType = deviceInfo.app.type;
        this.appVersion = deviceInfo.app.version;
        this.appPlatform = deviceInfo.app.platform;
        this.appDevice = deviceInfo.app.device;
        this.deviceManufacturer = deviceInfo.device.manufacturer;
        this.deviceModel = deviceInfo.device.model;
    }
}
