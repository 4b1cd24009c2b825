/*
 * Ties a listing id and a product id to a title action and a wrapped footer link.
 */
package listingmodel;

import app.model4.Action;
import java.io.Serializable;
import wrapper.ValueWrapper;

/**
 * Model read and written by ListingDataTypeAdapter.
 */
public class ListingData implements Serializable {
    public String listingId;
    public String productId;
    public Action title;
    public ValueWrapper<Action> footerLink;
}
