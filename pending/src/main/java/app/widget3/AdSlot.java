package app.widget3;

import app.json.JsonField;

/**
 * Exposes only getters; adUnit stays null and position 0 until assigned.
 */
public class AdSlot {

    @JsonField("adUnit")
    public SponsoredAd adUnit;

    @JsonField("position")
    public int position;

    public SponsoredAd getAdUnit() {
        return adUnit;
    }

    public int getPosition() {
        return position;
    }
}
