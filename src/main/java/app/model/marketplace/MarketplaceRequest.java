/*
 * Groups the contexts sent with a marketplace request, namely marketplace, location and group-buy,
 * each as a separate nested model that may be null.
 */
package app.model.marketplace;

import app.model.location.LocationContext2;
import app.settings2.SettingFlags;
import app.settings2.TextSetting;
import java.io.Serializable;

/**
 * Model read and written by MarketplaceRequestAdapter.
 */
public class MarketplaceRequest implements Serializable {
    public TextSetting marketplaceContext;
    public LocationContext2 locationContext;
    public SettingFlags groupBuyRequestContext;
}
