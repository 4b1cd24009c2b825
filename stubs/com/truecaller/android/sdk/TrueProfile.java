// Stand-in for the Truecaller SDK's TrueProfile (the signed profile a one-tap login shares).
package com.truecaller.android.sdk;

public class TrueProfile {
    public String payload;
    public String signature;
    public String signatureAlgorithm;
}
