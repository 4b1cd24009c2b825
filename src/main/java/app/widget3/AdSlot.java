/*
 * Gson-mapped pair of a SponsoredAd and its int position, read back through plain getters.
 */
package app.widget3;

import com.google.gson.annotations.SerializedName;

public class AdSlot {

    @SerializedName("adUnit")
    public SponsoredAd adUnit;

    /**
     * If the JSON has no position, the int stays 0.
     */
    @SerializedName("position")
    public int position;

    public SponsoredAd getAdUnit() {
        return adUnit;
    }

    public int getPosition() {
        return position;
    }
}
