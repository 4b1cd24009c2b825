// Stand-in for the PhonePe intent SDK (package renamed in this tree): the PhonePe app is not installed here, so no
// transaction can start or complete and no user is validated.
package com.valdano.intent.sdk.api;

import android.content.Context;
import android.content.Intent;

import com.valdano.intent.sdk.contracts.DeviceIdListener;

public class PhonePe {
    public interface ValidateUserCallback {
        void onResponse(String response);
    }

    private static final String NOT_INSTALLED = "The PhonePe app is not installed";

    public static void init(Context context) {
    }

    public static String getSDKVersion() {
        return "0";
    }

    public static void logout() throws PhonePeInitException {
    }

    public static Intent getTransactionIntent(TransactionRequest request) throws PhonePeInitException {
        throw new PhonePeInitException(NOT_INSTALLED);
    }

    public static long getPhonePeAppVersionCode() throws PhonePeInitException {
        throw new PhonePeInitException(NOT_INSTALLED);
    }

    public static void validateUser(String userId, ValidateUserCallback callback) throws PhonePeInitException {
        throw new PhonePeInitException(NOT_INSTALLED);
    }

    /** No device id is available, so the listener is not called. */
    public static void getDeviceId(Context context, DeviceIdListener listener) {
    }
}
