package marketplaceerror;

import java.io.Serializable;

/**
 * Error body of MapiService.getMarketplaceServiceability.
 */
public class ServiceabilityError implements Serializable {
}
