package com.evtelin.pla.models.response;

import com.evtelin.pla.models.adunit.IndexedBrowseAdUnit;

import java.util.ArrayList;
import java.util.List;

/**
 * An ad response as the page hands it over: its id, marketplace and the ad units it shows.
 */
public class SearchAdResponse {
    private String responseId;
    private String marketplaceId;
    private List<IndexedBrowseAdUnit> browseAdUnits = new ArrayList<>();

    public String getResposeId() {
        return responseId;
    }

    public String getMarketplaceId() {
        return marketplaceId;
    }

    public List<IndexedBrowseAdUnit> getBrowseAdUnits() {
        return browseAdUnits;
    }
}
