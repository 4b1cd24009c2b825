// Stand-in for the UPI payment SDK's challenge response body model.
package com.valdano.android.sdk.model;

public class ChallengeBodyData {
    private String challenge;

    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }
}
