// Stand-in for the Google Mobile Ads SDK's internal built request, which no registry here serves:
// it holds the builder's parameters; no ad network reads them, so no ad is ever filled.
package com.google.android.gms.ads.internal.client;

public class AdRequestImpl {
    private final AdRequestParams params;

    public AdRequestImpl(AdRequestParams params, Object searchParams) {
        this.params = params;
    }
}
