// Stand-in for the MoEngage SDK's MoEHelper: no MoEngage server is reachable here, so events are not sent.
package com.moe.pushlibrary;

import android.content.Context;

import com.moengage.core.Properties;

public class MoEHelper {
    private static MoEHelper instance;

    public static synchronized MoEHelper getInstance(Context context) {
        if (instance == null) instance = new MoEHelper();
        return instance;
    }

    public void trackEvent(String eventName, Properties properties) {
    }
}
