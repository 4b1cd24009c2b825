package app.widget3;

import Mg.c_2;

import java.util.List;

/**
 * getSponsoredListings returns the stored list itself, not a copy, so callers share and may edit
 * it; it can be null.
 */
public class SponsoredResponse {
    @c_2("sponsoredListings")
    public List<AdSlot> sponsoredListings;
    @c_2("numResults")
    public int numResults;
    @c_2("responseId")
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
