// Stand-in for the Branch SDK: no Branch server is reachable here, so a session never carries referral data.
package io.branch.referral;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Branch {
    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    private static final Branch INSTANCE = new Branch();

    public static Branch getInstance() {
        return INSTANCE;
    }

    public static InitSessionBuilder sessionBuilder(Activity activity) {
        return new InitSessionBuilder();
    }

    /** Install-time referring parameters: always empty here. */
    public JSONObject getFirstReferringParams() {
        return new JSONObject();
    }

    public void logout() {
    }

    public void setIdentity(String userId) {
    }

    public static class InitSessionBuilder {
        private BranchReferralInitListener callback;

        public InitSessionBuilder withCallback(BranchReferralInitListener callback) {
            this.callback = callback;
            return this;
        }

        public InitSessionBuilder withData(Uri uri) {
            return this;
        }

        /** Reports on the main thread that no session (and so no referral data) is available. */
        public void init() {
            final BranchReferralInitListener listener = callback;
            if (listener != null) {
                new Handler(Looper.getMainLooper()).post(() ->
                        listener.onInitFinished(null, new BranchError("Branch is not available", -113)));
            }
        }
    }
}
