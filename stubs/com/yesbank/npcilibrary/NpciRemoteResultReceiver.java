// Stand-in for the NPCI credential library's result receiver wrapper: passes results to the app's receiver.
package com.yesbank.npcilibrary;

import android.os.Bundle;
import android.os.ResultReceiver;

public class NpciRemoteResultReceiver {
    private final ResultReceiver receiver;

    public NpciRemoteResultReceiver(ResultReceiver receiver) {
        this.receiver = receiver;
    }

    public void send(int resultCode, Bundle data) {
        receiver.send(resultCode, data);
    }
}
