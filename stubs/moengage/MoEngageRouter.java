// Stands in for the MoEngage push SDK's push helper (the SDK is not served here). No MoEngage
// campaign is delivered, so it sets up no notification channels of its own.
package moengage;

import android.content.Context;

public class MoEngageRouter {
    private static final MoEngageRouter INSTANCE = new MoEngageRouter();

    public static MoEngageRouter getInstance() {
        return INSTANCE;
    }

    public void setUpChannels(Context context) {
    }

    /** A MoEngage payload names the platform in its "push_from" key. */
    public boolean isMoEngagePayload(java.util.Map<String, String> data) {
        return data != null && "moengage".equals(data.get("push_from"));
    }
}
