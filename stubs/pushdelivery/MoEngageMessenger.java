// Stands in for the MoEngage push SDK's payload handler (the SDK is not served here). No MoEngage
// campaign is delivered, so a payload is dropped and nothing is shown or sent.
package pushdelivery;

import android.content.Context;

import java.util.Map;

public class MoEngageMessenger {
    private static final MoEngageMessenger INSTANCE = new MoEngageMessenger();

    public static MoEngageMessenger getInstance() {
        return INSTANCE;
    }

    public void handlePayload(Context context, Map<String, String> payload) {
    }
}
