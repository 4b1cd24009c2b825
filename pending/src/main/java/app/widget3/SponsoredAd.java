package app.widget3;

import Mg.c_2;

/**
 * Only listingId has a getter; bannerId and impressionId are read as public fields.
 */
public class SponsoredAd {
    @c_2("listingId")
    public String listingId;
    @c_2("bannerId")
    public int bannerId;
    @c_2("impressionId")
    public String impressionId;

    public SponsoredAd() {
    }

    public String getListingId() {
        return listingId;
    }

}
