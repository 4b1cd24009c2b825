/*
 * Carries a search-click analytics event: the constructor stores the search type, search session
 * id and source, which Gson writes under the short keys st, ssid and s, and getEventName tags the
 * event SC.
 */
package com.flipkart.shopsy.datagovernance.events.search;

import com.google.gson.annotations.SerializedName;

import com.flipkart.shopsy.datagovernance.events.DGEvent;

public class SearchClick extends DGEvent {
    @SerializedName("st")
    private String searchType;
    @SerializedName("ssid")
    private String searchSessionId;
    @SerializedName("s")
    private String source;

    public SearchClick(String searchType, String searchSessionId, String source) {
        this.searchType = searchType;
        this.searchSessionId = searchSessionId;
        this.source = source;
    }

    @Override
    public String getEventName() {
        return "SC";
    }
}
