/*
 * Carries the search event, tagged S, holding the previous action taken and a search query id,
 * which Gson writes as pat and sqid; the nested enum names the kinds of previous action.
 */
package com.flipkart.shopsy.datagovernance.events.search;

import com.google.gson.annotations.SerializedName;

import com.flipkart.shopsy.datagovernance.events.DGEvent;

public class Searched extends DGEvent {
    public Searched(String previousActionTaken, String searchQueryId) {
        this.previousActionTaken = previousActionTaken;
        this.searchQueryId = searchQueryId;
    }

    @SerializedName("pat")
    private String previousActionTaken;
    @SerializedName("sqid")
    private String searchQueryId;

    @Override
    public String getEventName() {
        return "S";
    }

    public enum ActionTaken {
        SEARCH, TAG_CANCEL, TAG_EDIT, FILTER_APPLIED, PINCODE_APPLIED, SUGGESTION, SORT_APPLIED, GUIDE_CLICK;

        @Override
        public String toString() {
            // name() gives the constant exactly as declared, e.g. TAG_EDIT.
            return super.name();
        }
    }
}
