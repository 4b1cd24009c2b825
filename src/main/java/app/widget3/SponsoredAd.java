/*
 * One sponsored listing with a listing id, a banner id and an impression id; only listingId has a
 * getter, and the others are read as fields.
 */
package app.widget3;

import com.google.gson.annotations.SerializedName;

public class SponsoredAd {
    @SerializedName("listingId")
    public String listingId;
    @SerializedName("bannerId")
    public int bannerId;
    @SerializedName("impressionId")
    public String impressionId;

    public SponsoredAd() {
    }

    public String getListingId() {
        return listingId;
    }

}
