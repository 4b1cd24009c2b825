// Stand-in for a partner push SDK's token handler (not served by any registry here): the token is
// kept, and reaches no partner server.
package pushtoken;

import android.content.Context;

public final class PushTokenHandler {
    private static final PushTokenHandler INSTANCE = new PushTokenHandler();
    private volatile String token;

    private PushTokenHandler() {
    }

    public static PushTokenHandler getInstance() {
        return INSTANCE;
    }

    public void registerToken(Context context, String token) {
        this.token = token;
    }
}
