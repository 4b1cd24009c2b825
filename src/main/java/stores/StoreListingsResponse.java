package stores;

import java.io.Serializable;

/**
 * Response body of MapiService.getVASStoreListings.
 */
public class StoreListingsResponse implements Serializable {
}
