/*
 * Settings for the custom user agent: a device-model list kept private behind a getter and setter,
 * a boolean and an int. UserAgentConfigTypeAdapter reaches the list only through those accessors.
 */
package com.flipkart.android.configmodel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Model class for the custom user agent settings.
 */
public class UserAgentConfig {

    @SerializedName("useCustomUserAgentForDeviceModel")
    private ArrayList<String> useCustomUserAgentForDeviceModel;

    @SerializedName("useNewFormatUA")
    public boolean useNewFormatUA;

    @SerializedName("useCustomUserAgentStartingFromAndroidApiVersion")
    public int useCustomUserAgentStartingFromAndroidApiVersion;

    /**
     * Returns the stored list reference itself, or null if none was set.
     */
    public ArrayList<String> getUseCustomUserAgentForDeviceModel() {
        return useCustomUserAgentForDeviceModel;
    }

    public void setUseCustomUserAgentForDeviceModel(ArrayList<String> useCustomUserAgentForDeviceModel) {
        this.useCustomUserAgentForDeviceModel = useCustomUserAgentForDeviceModel;
    }
}
