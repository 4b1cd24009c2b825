package app.model.marketplace;

import java.io.Serializable;

/**
 * Model read and written by EmptyMarketplaceContextAdapter.
 */
public class EmptyMarketplaceContext implements Serializable {
}
