// Stand-in for the NPCI credential library (the bank's PIN pad): absent here, so the app is not registered and no credential is captured.
package com.yesbank.npcilibrary;

import android.content.Context;
import android.os.Bundle;

public class NpciCredProvider {
    public static final String KEY_CRED_BLOCKS = "credBlocks";
    public static final String KEY_ERROR = "error";
    public static final int RESULT_FAILED = 0;

    public static void getNpciCredProvider(Context context, NpciProviderListener listener) {
        listener.onNpciCredProviderAvailable(new NpciCredProvider());
    }

    public boolean registerApp(String appId, String mobileNumber, String deviceId, String signature) {
        return false;
    }

    public void getCredential(String keyCode, String xmlPayload, String credAllowed, String configuration, String salt, String payInfo,
                              String trust, String languagePref, NpciRemoteResultReceiver receiver) {
        Bundle data = new Bundle();
        data.putString(KEY_ERROR, "Credential capture not completed");
        receiver.send(RESULT_FAILED, data);
    }
}
