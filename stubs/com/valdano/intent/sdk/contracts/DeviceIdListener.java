// Stand-in for the PhonePe intent SDK's DeviceIdListener (package renamed in this tree).
package com.valdano.intent.sdk.contracts;

public interface DeviceIdListener {
    void onDeviceIdAvailable(String deviceId);
}
