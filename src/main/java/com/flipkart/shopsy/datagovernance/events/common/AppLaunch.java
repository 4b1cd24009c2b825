/*
 * Event "AL" recording how the app was launched: the entry channel and whether the launch was from
 * the background or the foreground.
 */
package com.flipkart.shopsy.datagovernance.events.common;

import com.google.gson.annotations.SerializedName;

import com.flipkart.shopsy.datagovernance.events.DGEvent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AppLaunch extends DGEvent {

    /**
     * Source-retained holder of the allowed launchType strings; it is not applied to the field, so
     * any string is accepted.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LaunchType {
        String BACKGROUND = "background";
        String FOREGROUND = "foreground";
    }

    @Override
    public String getEventName() {
        return "AL";
    }


    @SerializedName(value = "ec")
    private String entryChannel;
    @SerializedName(value = "lt")
    private String launchType;


    public AppLaunch(String entryChannel, String launchType) {
        this.entryChannel = entryChannel;
        this.launchType = launchType;
    }
}
