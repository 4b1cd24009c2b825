package app.search2;

import serialization.FieldAlias;

import java.util.HashMap;

public class SearchCampaigns {

    @FieldAlias("campaigns")
    public HashMap<String, ImageSearchConfig> campaigns;

    /**
     * A new instance begins with an empty, non-null map.
     */
    public SearchCampaigns() {
        campaigns = new HashMap<>();
    }
}
