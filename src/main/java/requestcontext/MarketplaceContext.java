package requestcontext;

import java.io.Serializable;

/**
 * Model read and written by MarketplaceContextTypeAdapter.
 */
public class MarketplaceContext implements Serializable {
    public String marketplace;
}
