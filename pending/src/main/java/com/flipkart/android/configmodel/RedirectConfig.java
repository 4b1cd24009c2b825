package com.flipkart.android.configmodel;

import java.util.ArrayList;

@SuppressWarnings({"WeakerAccess", "unused"})
public class RedirectConfig {
    // Absent flags stay false, and the adapter always writes both.
    @Wf.c_2(value = "enableDCRedirect")
    public boolean enableDCRedirect;

    @Wf.c_2(value = "supportHeliosRedirection")
    public boolean supportHeliosRedirection;

    @Wf.c_2(value = "heliosSupportedDomains")
    public ArrayList<String> heliosSupportedDomains;
}
