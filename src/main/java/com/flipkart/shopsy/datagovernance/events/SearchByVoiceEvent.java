/*
 * Records one step of a voice search as event "VOSE". The action is normally one of the string
 * constants below. The remaining fields are filled either through the six-argument constructor or
 * later through setSearchQueryId.
 */
package com.flipkart.shopsy.datagovernance.events;

import com.google.gson.annotations.SerializedName;

public class SearchByVoiceEvent extends DGEvent {

    /**
     * Values meant for the action field; the field itself is a plain String, so nothing limits it
     * to these.
     */
    public static final String ADD = "AddQuery";
    public static final String CLOSE_SYSTEM = "VoicePanelCloseSystem";
    public static final String CLOSE_MANUAL = "VoicePanelCloseManual";
    public static final String INITIATE = "InitiateSearch";
    public static final String ERROR = "Error";

    @SerializedName(value = "a")
    String action;
    @SerializedName(value = "q")
    String query;
    @SerializedName(value = "sqid")
    String searchQueryId;
    @SerializedName(value = "aid")
    String audioID;
    @SerializedName(value = "uq")
    String userQuery;

    @SerializedName(value = "et")
    String errorType;

    @Override
    public String getEventName() {
        return "VOSE";
    }

    public SearchByVoiceEvent(String action, String query) {
        this.action = action;
        this.query = query;
    }

    /**
     * Lets the query id be attached after construction when the two-argument constructor was used.
     */
    public void setSearchQueryId(String searchQueryId) {
        this.searchQueryId = searchQueryId;
    }

    public SearchByVoiceEvent(String action, String query, String searchQueryId, String audioID, String userQuery, String errorType) {
        // Delegates action and query to the short constructor, then fills the other four fields,
        // any of which may be null.
        this(action, query);
        this.searchQueryId = searchQueryId;
        this.audioID = audioID;
        this.userQuery = userQuery;
        this.errorType = errorType;
    }
}
