/*
 * Carries the details of a tapped auto-suggest entry, such as the suggestion type, the typed
 * characters, the chosen query, its position and several search and request identifiers, as plain
 * fields that Gson serializes under short keys for the event named by getEventName.
 */
package com.flipkart.shopsy.datagovernance.events.search;

import com.flipkart.shopsy.datagovernance.events.DGEvent;
import com.google.gson.annotations.SerializedName;

public class AutoSuggestClicked extends DGEvent {

    @SerializedName(value = "ast")
    private String autoSuggestType;

    @SerializedName(value = "cu")
    private String charactersUsed;

    @SerializedName(value = "sq")
    private String selectedQuery;

    /**
     * Being an int, the position is always present in the serialized payload, even when the String
     * fields are null.
     */
    @SerializedName(value = "p")
    private int position;

    @SerializedName(value = "ssid")
    private String searchSessionId;

    @SerializedName(value = "sqid")
    private String sqId;

    @SerializedName(value = "payloadid")
    private String payloadId;

    @SerializedName(value = "sqs")
    private String selectedQueryStore;

    @SerializedName(value = "rid")
    private String requestId;

    @SerializedName(value = "sid")
    private String suggestionId;


    /**
     * Arguments are stored exactly as given, in this order; most of them are adjacent Strings, so
     * swapping two at a call site still compiles and silently mislabels the event.
     */
    public AutoSuggestClicked(String autoSuggestType, String charactersUsed, String selectedQuery, int position, String searchSessionId, String sqId,String payloadId,String selectedQueryStore,String requestId,String suggestionId) {
        this.autoSuggestType = autoSuggestType;
        this.charactersUsed = charactersUsed;
        this.selectedQuery = selectedQuery;
        this.position = position;
        this.searchSessionId = searchSessionId;
        this.sqId = sqId;
        this.payloadId = payloadId;
        this.selectedQueryStore = selectedQueryStore;
        this.requestId = requestId;
        this.suggestionId = suggestionId;

    }

    @Override
    public String getEventName() {
        return "ASC";
    }
}
