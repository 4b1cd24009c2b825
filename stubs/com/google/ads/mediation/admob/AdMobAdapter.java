// Stand-in for the Google Mobile Ads AdMobAdapter (used as the key of network extras).
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
