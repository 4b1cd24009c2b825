// Stand-in for the Google Mobile Ads AdRequest: no ad network is reachable here, so a request
// carries no targeting and is never filled.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
