/*
 * Listing entry with listing and product ids, a title callout and a wrapped footer link.
 */
package npslisting;

import app.ui.CalloutData;
import java.io.Serializable;
import wrapper.ValueWrapper;

/**
 * Model read and written by ListingTypeAdapter.
 */
public class NpsListingData implements Serializable {
    public String listingId;
    public String productId;
    public CalloutData title;
    /**
     * Wrapped, unlike title, which is a bare CalloutData.
     */
    public ValueWrapper<CalloutData> footerLink;
}
