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

    public void setUniqueId(String uniqueId) {
    }

    public void setEmail(String email) {
    }

    public void setNumber(String number) {
    }

    public void setUserAttribute(String name, String value) {
    }
}
