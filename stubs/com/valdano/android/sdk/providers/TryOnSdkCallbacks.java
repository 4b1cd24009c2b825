// Stand-in for the UPI payment SDK's challenge generator: the bank's credential library is absent here, so no challenge is generated.
package com.valdano.android.sdk.providers;

import com.valdano.android.sdk.model.ChallengeData;

public class TryOnSdkCallbacks {
    public interface ChallengeCallback {
        void onChallengeGenerated(String challenge);
    }

    public void generateChallenge(ChallengeData data, ChallengeCallback callback) {
        callback.onChallengeGenerated(null);
    }
}
