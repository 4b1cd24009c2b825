/*
 * Maps each campaign key to an ImageSearchConfig; the map starts empty, so it is non-null when the
 * "campaigns" key is absent.
 */
package app.search2;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class SearchCampaigns {

    @SerializedName("campaigns")
    public HashMap<String, ImageSearchConfig> campaigns;

    public SearchCampaigns() {
        campaigns = new HashMap<>();
    }
}
