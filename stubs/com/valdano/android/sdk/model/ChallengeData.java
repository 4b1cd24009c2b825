// Stand-in for the UPI payment SDK's challenge request model.
package com.valdano.android.sdk.model;

public class ChallengeData {
}
