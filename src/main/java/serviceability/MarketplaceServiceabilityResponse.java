package serviceability;

import java.io.Serializable;

/**
 * Response body of MapiService.getMarketplaceServicabilityInfo.
 */
public class MarketplaceServiceabilityResponse implements Serializable {
}
