package com.flipkart.android.configmodel;

import java.util.ArrayList;

@SuppressWarnings({"unused", "WeakerAccess"})
public class TrackingConfig {
    @Wf.c_2(value = "welbeNiaEnabled")
    public boolean welbeNiaEnabled;

    // Left null when the key is absent, and the adapter then writes an explicit null.
    @Wf.c_2(value = "whitelistedDomains")
    public ArrayList<String> whitelistedDomains;

    @Wf.c_2(value = "paymentsTrackingApi")
    public String paymentsTrackingApi;
}
