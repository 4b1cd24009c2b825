/*
 * Holds a navigation context info, serialized under "nc", together with a list of raw JSON event
 * objects under "e"; WebViewDgEvent$TypeAdapter reads and writes the public fields directly.
 */
package com.flipkart.shopsy.datagovernance;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.json.JSONObject;

public class WebViewDgEvent {

    @SerializedName("nc")
    public ContextInfo contextInfo;

    @SerializedName("e")
    public ArrayList<JSONObject> events;

    public ContextInfo getContextInfo() {
        return contextInfo;
    }

    public ArrayList<JSONObject> getEvents() {
        return events;
    }

    public void setContextInfo(ContextInfo contextInfo) {
        this.contextInfo = contextInfo;
    }

    public void setEvents(ArrayList<JSONObject> events) {
        this.events = events;
    }
}
