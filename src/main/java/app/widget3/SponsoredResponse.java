/*
 * Ad metadata for a page, reached through PageContext2 and SearchPage: the list of AdSlot entries,
 * a result count and a response id, all read-only through getters.
 */
package app.widget3;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SponsoredResponse {
    @SerializedName("sponsoredListings")
    public List<AdSlot> sponsoredListings;
    @SerializedName("numResults")
    public int numResults;
    @SerializedName("responseId")
    public String responseId;

    public SponsoredResponse() {
    }

    public int getNumResults() {
        return numResults;
    }

    public String getResponseId() {
        return responseId;
    }

    public List<AdSlot> getSponsoredListings() {
        return sponsoredListings;
    }
}
