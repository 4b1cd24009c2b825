// Stand-in for the payment SDK's DeviceInfoProvider (package renamed in this tree): the device's Android id and the app's package.
package com.valdano.intent.sdk.utils;

import android.provider.Settings;

import com.valdano.intent.sdk.contracts.DeviceIdListener;
import com.valdano.intent.sdk.core.DataFactory;

public class DeviceInfoProvider {
    public void fetchDeviceId(DeviceIdListener listener) {
        listener.onDeviceIdAvailable(Settings.Secure.getString(DataFactory.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    public String getAppId() {
        return DataFactory.getAppContext().getPackageName();
    }
}
